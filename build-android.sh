#!/usr/bin/env bash
# Maven's half of an Android build: puts the AARs' classes on the class path, compiles src/main/res
# with the AARs' res through aapt into target/resources.ap_ (writing R only for the library
# packages), and tells Robolectric where the manifest and the resources are.
# Needs Debian's aapt and android-framework-res. Run by pom.xml at generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res=()
pkgs=()
# Kept as source in src/main/java, with the ids they pin: aapt must not write them again.
kept=" in.fensaro.serviceprovider androidx.recyclerview androidx.cardview "
unpack() { # $1 = aar, $2 = where its classes go
    local d="$T/aar-x/$(basename "$1" .aar)"
    mkdir -p "$d"
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    return 0
}
for a in "$T"/aar/*.aar; do
    unpack "$a" "$T/classes"
    d="$T/aar-x/$(basename "$a" .aar)"
    if [ -d "$d/res" ]; then
        # aapt1 does not know these aapt2 forms.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        case "$kept" in *" $p "*) ;; *) pkgs+=("$p") ;; esac
    fi
done
for a in "$T"/aar-test/*.aar; do
    [ -f "$a" ] && unpack "$a" "$T/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -F "$T/resources.ap_" -J "$T/generated-sources/r" \
    --custom-package "${pkgs[0]}" --extra-packages "$extra"

here=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$T/resources.ap_
android_custom_package=in.fensaro.serviceprovider
EOF
