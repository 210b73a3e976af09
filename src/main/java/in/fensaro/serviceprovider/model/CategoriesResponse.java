/*
 * Parses a category listing into Category objects, each with an optional list of Subcategory
 * entries. Getters replace absent JSON values with empty strings or lists, so callers can read the
 * tree without null checks. Each category and subcategory carries a selected flag that screens can
 * toggle on the parsed objects themselves.
 */
package in.fensaro.serviceprovider.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoriesResponse {
    private String status;
    private String message;
    private List<Category> categories;

    /**
     * Case-insensitive: "SUCCESS" passes, while null or any other text such as "ok" fails.
     */
    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    /**
     * When categories is null, each call returns a new empty list that is not stored, so anything
     * added to it is lost. A non-null list is returned as is, so changes to it alter this
     * response.
     */
    public List<Category> getCategories() {
        return categories != null ? categories : new ArrayList<>();
    }

    public static class Category {
        @SerializedName("category_id")
        private String categoryId;
        @SerializedName("category_key")
        private String categoryKey;
        @SerializedName("display_name")
        private String displayName;
        @SerializedName("icon_emoji")
        private String iconEmoji;
        private List<Subcategory> subcategories;

        // UI state only; not serialized.
        public transient boolean selected;

        public Category() {
        }

        /**
         * Builds a category locally with no ID or subcategories, so getCategoryId returns "" and
         * getSubcategories returns an empty list.
         */
        public Category(String categoryKey, String displayName, String iconEmoji) {
            this.categoryKey = categoryKey;
            this.displayName = displayName;
            this.iconEmoji = iconEmoji;
        }

        public String getCategoryId() {
            return categoryId != null ? categoryId : "";
        }

        public String getCategoryKey() {
            return categoryKey != null ? categoryKey : "";
        }

        /**
         * Two-step fallback: a missing display name shows the key, and a missing key shows "".
         */
        public String getDisplayName() {
            return displayName != null ? displayName : getCategoryKey();
        }

        public String getIconEmoji() {
            return iconEmoji != null ? iconEmoji : "";
        }

        public List<Subcategory> getSubcategories() {
            // Same rule as getCategories: a new empty list per call when the field is null, and
            // the live list otherwise.
            return subcategories != null ? subcategories : new ArrayList<>();
        }

        @Override
        public String toString() {
            // Used wherever the category is shown as text. With emoji "X" and name "Plumbing" this
            // gives "X Plumbing". With no emoji it gives just "Plumbing", with no leading space.
            String emoji = getIconEmoji();
            if (!emoji.isEmpty()) {
                return emoji + " " + getDisplayName();
            }
            return getDisplayName();
        }
    }

    public static class Subcategory {
        @SerializedName("subcategory_id")
        private String subcategoryId;
        @SerializedName("subcategory_key")
        private String subcategoryKey;
        @SerializedName("display_name")
        private String displayName;

        // UI state only; not serialized.
        public transient boolean selected;

        public String getSubcategoryId() {
            return subcategoryId != null ? subcategoryId : "";
        }

        public String getDisplayName() {
            return displayName != null ? displayName : "";
        }
    }
}
