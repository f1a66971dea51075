/*
 * Keeps one shared instance that swaps an ImageView's image for a frame animation and starts it,
 * storing the left and right views and animations in separate fields so stopAnimation can stop the
 * matching one and restore a static icon. Each side's view is only set by showAnimation, so that
 * side must be shown before it is stopped.
 */
package com.galrobex.yasmart.tools.animation;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.galrobex.yasmart.R;

public class HornAnimation {

    /**
     * Volatile lets the double-checked lock below hand out a fully built instance to other
     * threads.
     */
    private static volatile HornAnimation hornAnimation;

    private HornAnimation() {

    }

    public static HornAnimation getInstance() {
        if (hornAnimation == null) {
            synchronized (HornAnimation.class) {
                if (hornAnimation == null) {
                    hornAnimation = new HornAnimation();
                }
            }
        }
        return hornAnimation;
    }

    private ImageView voiceIconImageViewLeft;
    private ImageView voiceIconImageViewRight;

    private AnimationDrawable voiceAnimationLeft = null;
    private AnimationDrawable voiceAnimationRight = null;

    // type 1 plays the blue (left) animation, type 2 the yellow (right) one
    public void showAnimation(ImageView imageView, int type) {
        if (1 == type) {
            this.voiceIconImageViewLeft = imageView;
            this.voiceIconImageViewLeft.setImageResource(R.drawable.voice_blue_animation);
            // The cast holds only while the resource is a frame animation, since getDrawable
            // returns what setImageResource just loaded.
            voiceAnimationLeft = (AnimationDrawable) voiceIconImageViewLeft.getDrawable();
            voiceAnimationLeft.start();
        }

        // A type other than 1 or 2 changes nothing here.
        if (2 == type) {
            voiceIconImageViewRight = imageView;
            voiceIconImageViewRight.setImageResource(R.drawable.voice_yellow_animation);
            voiceAnimationRight = (AnimationDrawable) voiceIconImageViewRight.getDrawable();
            voiceAnimationRight.start();
        }
    }

    // Stops the animation and restores the static icon; any type other than 1 means the right side
    public void stopAnimation(int type) {
        if (1 == type) {
            if (voiceAnimationLeft != null) {
                voiceAnimationLeft.stop();
            }
            voiceIconImageViewLeft.setImageResource(R.mipmap.voice_icon_blue);
        } else {
            if (voiceAnimationRight != null) {
                voiceAnimationRight.stop();
            }
            voiceIconImageViewRight.setImageResource(R.mipmap.voice_icon_yellow);
        }
    }
}
