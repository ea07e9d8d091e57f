/*
 * Immutable, parcelable icon description that pairs a drawable resource id and a color resource id
 * with optional text and distance. jsonAdapter supplies the Moshi adapter for JSON input, while
 * create builds an instance directly from resource ids.
 */
package com.zenmero.www.zenmero.ui.search.viewmodel;

import android.os.Parcelable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.toucan.moshi.StringColor;
import com.zenmero.www.zenmero.toucan.moshi.StringIcon;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.reactivex.annotations.Nullable;

@AutoValue
public abstract class TransitIcon implements Parcelable {

    @StringIcon
    @DrawableRes
    public abstract int icon();

    @StringColor
    @ColorRes
    public abstract int color();

    @Nullable
    public abstract String text();

    /**
     * Boxed Double, so a distance can be absent, unlike the required int fields.
     */
    @Nullable
    public abstract Double distance();

    public static JsonAdapter<TransitIcon> jsonAdapter(Moshi moshi) {
        return new $AutoValue_TransitIcon.MoshiJsonAdapter(moshi);
    }

    /**
     * Arguments go straight to the constructor in the same order; text and distance may be null.
     */
    public static TransitIcon create(@DrawableRes int icon,
                                     @ColorRes int color,
                                     @Nullable String text,
                                     @Nullable Double distance) {
        return new com.zenmero.www.zenmero.ui.search.viewmodel.AutoValue_TransitIcon(icon, color, text, distance);
    }
}
