/*
 * Value holder for one subscription banner. It keeps an id, a title, a description and three
 * drawable resource ids: banner, Christmas variant and privileges image. The constructor rejects a
 * null title or description. equals, hashCode and toString cover all six fields. The fields are
 * public and mutable, so equality and hash follow whatever values the fields hold at that moment.
 */
package app.subscription2;

import androidx.annotation.DrawableRes;

import kotlin.jvm.internal.Intrinsics;

public final class SubsBannerBean {
    public int bannerId;
    public int bannerResId;
    public int christmasResId;
    public String description;
    public int privilegesResId;
    public String title;
    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once. A null or non-SubsBannerBean argument gives false.
        // Otherwise every field must match, with strings compared null-safely through
        // Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof SubsBannerBean) {
                SubsBannerBean other = (SubsBannerBean) o;
                if (this.bannerId != other.bannerId || !Intrinsics.areEqual((Object) this.title, (Object) other.title) || !Intrinsics.areEqual((Object) this.description, (Object) other.description) || this.bannerResId != other.bannerResId || this.christmasResId != other.christmasResId || this.privilegesResId != other.privilegesResId) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds with multiplier 31 in field order: bannerId, title, description,
        // bannerResId, christmasResId, privilegesResId. A null string contributes 0.
        int result = Integer.hashCode(this.bannerId);
        String title = this.title;
        int descriptionHash = 0;
        int titleHash;
        if (title != null) {
            titleHash = title.hashCode();
        } else {
            titleHash = 0;
        }

        result = result * 31 + titleHash;
        String description = this.description;
        if (description != null) {
            descriptionHash = description.hashCode();
        }

        // Example: bannerId 1 with both strings null and every resource id 0 yields 1 multiplied
        // by 31 five times, which is 28629151.
        return (((result * 31 + descriptionHash) * 31 + Integer.hashCode(this.bannerResId)) * 31 + Integer.hashCode(this.christmasResId)) * 31 + Integer.hashCode(this.privilegesResId);
    }

    /**
     * Each resource id is annotated as a drawable reference; only the two strings are checked for
     * null.
     */
    public SubsBannerBean(int bannerId, String title, String description, @DrawableRes int bannerResId, @DrawableRes int christmasResId, @DrawableRes int privilegesResId) {
        super();
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            throw null;
        } else if (description == null) {
            Intrinsics.checkParameterIsNotNull(description, "description");
            throw null;
        } else {
            this.bannerId = bannerId;
            this.title = title;
            this.description = description;
            this.bannerResId = bannerResId;
            this.christmasResId = christmasResId;
            this.privilegesResId = privilegesResId;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label printed for bannerId is "id=", so log output shows that name instead of the
        // field name.
        builder.append("SubsBannerBean(id=");
        builder.append(this.bannerId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", bannerResId=");
        builder.append(this.bannerResId);
        builder.append(", christmasResId=");
        builder.append(this.christmasResId);
        builder.append(", privilegesResId=");
        builder.append(this.privilegesResId);
        builder.append(")");
        return builder.toString();
    }
}
