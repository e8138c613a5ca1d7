/*
 * Turns the image chooser's result into a game event. Success sends the picked URI as text, and
 * every other outcome sends the fail event with an empty payload.
 */
package com.rendario.galabasesdk.base.util;

import android.app.Activity;
import android.content.Intent;

import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;

/**
 * Hands the result of the image chooser (request 4097) to the game.
 */
public class MediaFileChooser {

    public static void chooseImageOnActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel, a null intent or an intent without data all produce the fail event.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_choose_image_success", data.getData().toString());
        } else {
            GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_choose_image_fail", "");
        }
    }
}
