/*
 * Holds the parsed reply of the provider profile request. Gson fills the private fields from the
 * JSON keys named in @SerializedName, and from the field name where there is none. Callers read
 * the values only through getters. Every String getter turns null into an empty string and every
 * list getter turns null into an empty list, so screens can bind values without null checks.
 * getProvider is the one getter that can still return null. The nested classes model the provider
 * record and the rows of each list.
 */
package in.fensaro.serviceprovider.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProviderProfileResponse {
    /**
     * Compared case-insensitively in isSuccess; the raw value is not exposed.
     */
    private String status;
    private String message;
    /**
     * Left null when the JSON has no provider key, so callers must check for null before reading
     * it.
     */
    private Provider provider;
    private List<ServiceItem> services;
    private List<MediaItem> gallery;
    private List<VideoItem> videos;
    private List<HourItem> hours;
    private List<TestimonialItem> testimonials;

    public boolean isSuccess() {
        // "SUCCESS" and "Success" both count as success; a null status, or any other value such as
        // "error", gives false.
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public Provider getProvider() {
        return provider;
    }

    public List<ServiceItem> getServices() {
        // When the list was absent, a new empty list is returned on each call, so items added to
        // it are not kept in this object; the same holds for the other list getters.
        return services != null ? services : new ArrayList<>();
    }

    public List<MediaItem> getGallery() {
        return gallery != null ? gallery : new ArrayList<>();
    }

    public List<VideoItem> getVideos() {
        return videos != null ? videos : new ArrayList<>();
    }

    public List<HourItem> getHours() {
        return hours != null ? hours : new ArrayList<>();
    }

    public List<TestimonialItem> getTestimonials() {
        return testimonials != null ? testimonials : new ArrayList<>();
    }

    /**
     * Provider profile fields. Numeric-looking values such as experience years and service radius
     * stay strings, exactly as sent.
     */
    public static class Provider {
        @SerializedName("full_name")
        private String fullName;
        @SerializedName("business_name")
        private String businessName;
        private String bio;
        @SerializedName("about_text")
        private String aboutText;
        private String mobile;
        /**
         * The field initialiser makes true the value when the JSON omits show_mobile, as long as
         * the object is built through its no-argument constructor, which Gson uses when one
         * exists.
         */
        @SerializedName("show_mobile")
        private boolean showMobile = true;
        @SerializedName("address_line")
        private String addressLine;
        private String city;
        @SerializedName("photo_url")
        private String photoUrl;
        @SerializedName("cover_photo_url")
        private String coverPhotoUrl;
        @SerializedName("logo_url")
        private String logoUrl;
        @SerializedName("visiting_card_url")
        private String visitingCardUrl;
        @SerializedName("experience_years")
        private String experienceYears;
        @SerializedName("experience_text")
        private String experienceText;
        private String languages;
        @SerializedName("pricing_info")
        private String pricingInfo;
        @SerializedName("website_url")
        private String websiteUrl;
        @SerializedName("social_links")
        private String socialLinks;
        private String certifications;
        @SerializedName("working_hours_note")
        private String workingHoursNote;
        @SerializedName("service_radius_km")
        private String serviceRadiusKm;

        public String getFullName() {
            return fullName != null ? fullName : "";
        }

        public String getBusinessName() {
            return businessName != null ? businessName : "";
        }

        public String getMobile() {
            return mobile != null ? mobile : "";
        }

        public String getBio() {
            return bio != null ? bio : "";
        }

        public String getAboutText() {
            return aboutText != null ? aboutText : "";
        }

        public String getAddressLine() {
            return addressLine != null ? addressLine : "";
        }

        public String getCity() {
            return city != null ? city : "";
        }

        public String getPhotoUrl() {
            return photoUrl != null ? photoUrl : "";
        }

        public String getCoverPhotoUrl() {
            return coverPhotoUrl != null ? coverPhotoUrl : "";
        }

        public String getLogoUrl() {
            return logoUrl != null ? logoUrl : "";
        }

        public String getVisitingCardUrl() {
            return visitingCardUrl != null ? visitingCardUrl : "";
        }

        public String getExperienceYears() {
            return experienceYears != null ? experienceYears : "";
        }

        public String getExperienceText() {
            return experienceText != null ? experienceText : "";
        }

        public String getLanguages() {
            return languages != null ? languages : "";
        }

        public String getPricingInfo() {
            return pricingInfo != null ? pricingInfo : "";
        }

        public String getWebsiteUrl() {
            return websiteUrl != null ? websiteUrl : "";
        }

        public String getSocialLinks() {
            return socialLinks != null ? socialLinks : "";
        }

        public String getCertifications() {
            return certifications != null ? certifications : "";
        }

        public String getWorkingHoursNote() {
            return workingHoursNote != null ? workingHoursNote : "";
        }

        public String getServiceRadiusKm() {
            return serviceRadiusKm != null ? serviceRadiusKm : "";
        }

        /**
         * Unlike the String getters, this one has no null case; it returns false only when the
         * JSON sent false.
         */
        public boolean isShowMobile() {
            return showMobile;
        }
    }

    /**
     * One service the provider offers: a category key and name with an optional subcategory name.
     */
    public static class ServiceItem {
        @SerializedName("category_key")
        private String categoryKey;
        @SerializedName("category_name")
        private String categoryName;
        @SerializedName("subcategory_name")
        private String subcategoryName;

        public String getCategoryKeySafe() {
            return categoryKey != null ? categoryKey : "";
        }

        /**
         * Builds display text from the category name, falling back to the key, then appends the
         * subcategory after a middle dot. For example, name Plumbing with subcategory Leak repair
         * gives "Plumbing · Leak repair". A null name with key plumb and an empty subcategory
         * gives "plumb". All three null gives an empty string.
         */
        public String getLabel() {
            String base = categoryName != null ? categoryName : (categoryKey != null ? categoryKey : "");
            // An empty subcategory is treated like a missing one, so no dangling separator is
            // added.
            if (subcategoryName != null && !subcategoryName.isEmpty()) {
                return base + " · " + subcategoryName;
            }
            return base;
        }
    }

    /**
     * One gallery entry; only its URL is read.
     */
    public static class MediaItem {
        @SerializedName("media_url")
        private String mediaUrl;

        public String getMediaUrl() {
            return mediaUrl != null ? mediaUrl : "";
        }
    }

    /**
     * One video entry with a URL and title, each empty when absent.
     */
    public static class VideoItem {
        @SerializedName("video_url")
        private String videoUrl;
        private String title;

        public String getVideoUrl() {
            return videoUrl != null ? videoUrl : "";
        }

        public String getTitle() {
            return title != null ? title : "";
        }
    }

    public static class HourItem {
        @SerializedName("day_of_week")
        private String dayOfWeek;
    }

    public static class TestimonialItem {
        @SerializedName("comment_text")
        private String commentText;
    }
}
