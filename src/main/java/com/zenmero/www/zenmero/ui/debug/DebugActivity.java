/*
 * Debug screen that lists every remote config flag with its string value, along with fixed build
 * details and device facts. onCreate sets the layout, binds the views and runs injection, then
 * fills the three sections, each writing into views bound earlier. The setup methods only set text
 * or add rows, so they run once per activity creation.
 */
package com.zenmero.www.zenmero.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.zenmero.www.zenmero.ApplicationInjector;
import com.zenmero.www.zenmero.FeatureFlags;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.ActivityModule;
import com.zenmero.www.zenmero.util.Strings;

import java.util.Locale;
import java.util.Map;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class DebugActivity extends AppCompatActivity {
    /**
     * The zone is needed to format an Instant, which carries no calendar fields on its own. The
     * pattern hh with a gives a 12-hour clock with an AM/PM marker, and Locale.US fixes the marker
     * text.
     */
    private static final DateTimeFormatter DATE_DISPLAY_FORMAT = DateTimeFormatter.ofPattern(
            "yyyy-MM-dd hh:mm a", Locale.US)
            .withZone(ZoneId.systemDefault());

    @BindView(R.id.debug_build_name) TextView buildNameView;
    @BindView(R.id.debug_build_code) TextView buildCodeView;
    @BindView(R.id.debug_build_sha) TextView buildShaView;
    @BindView(R.id.debug_build_date) TextView buildDateView;

    @BindView(R.id.debug_device_make) TextView deviceMakeView;
    @BindView(R.id.debug_device_model) TextView deviceModelView;
    @BindView(R.id.debug_device_resolution) TextView deviceResolutionView;
    @BindView(R.id.debug_device_density) TextView deviceDensityView;
    @BindView(R.id.debug_device_release) TextView deviceReleaseView;
    @BindView(R.id.debug_device_api) TextView deviceApiView;

    @BindView(R.id.remote_config_flags) LinearLayout remoteConfigFlagsView;

    /**
     * Builds an explicit intent that callers use to start this screen; it carries no extras.
     */
    public static Intent intent(Context context) {
        return new Intent(context, DebugActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, because binding looks the views up in the
        // window's decor view. The setup calls below depend on those bound fields.
        setContentView(R.layout.debug_activity);
        ButterKnife.bind(this);
        ApplicationInjector.obtain(getApplicationContext())
                .activityComponent()
                .module(new ActivityModule(this))
                .build()
                .inject(this);

        setupRemoteConfigSection();
        setupBuildSection();
        setupDeviceSection();
    }

    private void setupRemoteConfigSection() {
        LayoutInflater inflater = LayoutInflater.from(this);
        Map<String, FirebaseRemoteConfigValue> configValues = FeatureFlags.currents();

        // Adds one row per flag, in the map's iteration order; an empty map leaves the section
        // with no rows.
        for (Map.Entry<String, FirebaseRemoteConfigValue> configValue : configValues.entrySet()) {
            // Inflating with the container as parent but not attached gives the row the right
            // layout params, and addView below attaches it exactly once.
            View configView = inflater.inflate(
                    R.layout.debug_remote_config_view,
                    remoteConfigFlagsView,
                    false
            );
            TextView titleView = configView.findViewById(R.id.debug_remote_config_title);
            TextView valueView = configView.findViewById(R.id.debug_remote_config_value);

            titleView.setText(configValue.getKey());
            valueView.setText(configValue.getValue().asString());

            remoteConfigFlagsView.addView(configView);
        }
    }

    private void setupBuildSection() {
        // These values are fixed literals; the timestamp is in epoch seconds and is formatted
        // through DATE_DISPLAY_FORMAT in the device's zone.
        buildNameView.setText("2.0.2");
        buildCodeView.setText(String.valueOf(682));
        buildShaView.setText("820cc5f");
        Instant buildInstant = Instant.ofEpochSecond(1533182205L);
        buildDateView.setText(DATE_DISPLAY_FORMAT.format(buildInstant));
    }

    private void setupDeviceSection() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        String density = getDensityString(metrics);

        // Make and model are passed through Strings.truncateAt with a limit of 20 before display.
        deviceMakeView.setText(Strings.truncateAt(Build.MANUFACTURER, 20));
        deviceModelView.setText(Strings.truncateAt(Build.MODEL, 20));
        // Height is printed before width, for example 1920x1080 on a portrait screen.
        deviceResolutionView.setText(metrics.heightPixels + "x" + metrics.widthPixels);
        deviceDensityView.setText(metrics.densityDpi + "dpi (" + density + ")");
        deviceReleaseView.setText(Build.VERSION.RELEASE);
        deviceApiView.setText(String.valueOf(Build.VERSION.SDK_INT));
    }

    private static String getDensityString(DisplayMetrics displayMetrics) {
        // Known density buckets map to their names, so 160 shows as "160dpi (mdpi)". Any other
        // value, such as 420, falls back to its number and shows as "420dpi (420)".
        switch (displayMetrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                return "ldpi";
            case DisplayMetrics.DENSITY_MEDIUM:
                return "mdpi";
            case DisplayMetrics.DENSITY_TV:
                return "tvdpi";
            case DisplayMetrics.DENSITY_HIGH:
                return "hdpi";
            case DisplayMetrics.DENSITY_XHIGH:
                return "xhdpi";
            case DisplayMetrics.DENSITY_XXHIGH:
                return "xxhdpi";
            case DisplayMetrics.DENSITY_XXXHIGH:
                return "xxxhdpi";
            default:
                return String.valueOf(displayMetrics.densityDpi);
        }
    }
}
