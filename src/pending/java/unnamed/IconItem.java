package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable value holder. equals and hashCode cover the same seven fields, so a new field must be
 * added to both.
 */
public final class IconItem extends ShapeProvider {
    public final Drawable icon;
    public final ImageRequestOptions shape;
    public final int sizeDp;
    public final us1 colors;
    public final String title;
    public final boolean isSelected;
    public final boolean isEnabled;

    public IconItem(final Drawable icon, final ImageRequestOptions shape, final int sizeDp, final us1 colors, final String title, final boolean isSelected, final boolean isEnabled) {
        this.icon = icon;
        this.shape = shape;
        this.sizeDp = sizeDp;
        this.colors = colors;
        this.title = title;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
    }

    /**
     * The shape stored at construction is returned as is, and nothing new is built per call.
     */
    @Override
    public final ImageRequestOptions createShape() {
        return this.shape;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof IconItem) {
                final IconItem iconItem = (IconItem)o;
                if (Intrinsics.areEqual(this.icon, iconItem.icon) && Intrinsics.areEqual(this.shape, iconItem.shape) && this.sizeDp == iconItem.sizeDp && Intrinsics.areEqual(this.colors, iconItem.colors) && Intrinsics.areEqual(this.title, iconItem.title) && this.isSelected == iconItem.isSelected && this.isEnabled == iconItem.isEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Fields are folded in the same order as in equals, multiplying by 31 each time. icon and
     * shape are dereferenced directly and must not be null, while a null colors or title counts as
     * 0.
     */
    @Override
    public final int hashCode() {
        int result = this.icon.hashCode() * 31;
        result = (this.shape.hashCode() + result) * 31;
        result = (DimensionKind.A(this.sizeDp) + result) * 31;
        final us1 colors = this.colors;
        int colorsHash;
        if (colors != null) {
            colorsHash = colors.hashCode();
        } else {
            colorsHash = 0;
        }
        result = (result + colorsHash) * 31;
        final String title = this.title;
        int titleHash;
        if (title != null) {
            titleHash = title.hashCode();
        } else {
            titleHash = 0;
        }
        result = zm1.d((result + titleHash) * 31, 31, this.isSelected);
        return Boolean.hashCode(this.isEnabled) + result;
    }
}
