/*
 * Stand-in for the showcase-hint library (not served by any registry here): it lays a plain
 * overlay with a title, a text and a dismiss button over the activity and marks the target's point.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

public final class MaterialShowcaseView {
    /** The preferences file that records the ids of dismissed hints. */
    private static final String PREFERENCES = "showcase_hints";

    private MaterialShowcaseView() {
    }

    /**
     * Builds one hint. A hint with a single-use id shows until it is dismissed once.
     */
    public static final class Builder {
        private static final int MARKER_SIZE = 48;

        private final Activity activity;
        private String title = "";
        private String content = "";
        private String dismissText = "OK";
        private String singleUseId;
        private long delay;
        private int textColor = 0xFFFFFFFF;
        private int maskColour = 0xFF000000;
        private Target target;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String content) {
            this.content = content;
            return this;
        }

        public Builder setDismissText(String dismissText) {
            this.dismissText = dismissText;
            return this;
        }

        public Builder singleUse(String singleUseId) {
            this.singleUseId = singleUseId;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setContentTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            this.maskColour = maskColour;
            return this;
        }

        public Builder setTarget(View target) {
            this.target = new ViewTarget(target);
            return this;
        }

        public Builder setTarget(Target target) {
            this.target = target;
            return this;
        }

        /**
         * Shows the hint after the delay, unless it was dismissed before or is already up.
         */
        public void show() {
            new Handler(Looper.getMainLooper()).postDelayed(this::showNow, delay);
        }

        private SharedPreferences preferences() {
            return activity.getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE);
        }

        private void showNow() {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            String tag = "showcase:" + singleUseId;
            ViewGroup root = activity.findViewById(android.R.id.content);
            if (singleUseId != null && (preferences().getBoolean(singleUseId, false) || root.findViewWithTag(tag) != null)) {
                return;
            }

            FrameLayout overlay = new FrameLayout(activity);
            overlay.setTag(tag);
            overlay.setBackgroundColor(maskColour);
            overlay.setClickable(true);

            if (target != null) {
                Point point = target.getPoint();
                View marker = new View(activity);
                marker.setBackgroundColor(textColor);
                // The stub marks the target with a filled square, MARKER_SIZE pixels wide, centred
                // on the target's point, whereas the library cuts a shaped hole, circular by
                // default, in the mask around the target.
                marker.setTranslationX(point.x - MARKER_SIZE / 2f);
                marker.setTranslationY(point.y - MARKER_SIZE / 2f);
                overlay.addView(marker, new FrameLayout.LayoutParams(MARKER_SIZE, MARKER_SIZE));
            }

            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(48, 48, 48, 48);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(22);
            titleView.setTextColor(textColor);
            TextView contentView = new TextView(activity);
            contentView.setText(content);
            contentView.setTextColor(textColor);
            Button dismiss = new Button(activity);
            dismiss.setText(dismissText);
            dismiss.setOnClickListener(v -> {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
                if (singleUseId != null) {
                    preferences().edit().putBoolean(singleUseId, true).apply();
                }
            });
            box.addView(titleView);
            box.addView(contentView);
            box.addView(dismiss);
            FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            boxParams.gravity = android.view.Gravity.CENTER;
            overlay.addView(box, boxParams);

            root.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
