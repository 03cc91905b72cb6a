package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the edmodo image cropper's view (com.theartofdev.edmodo:android-image-cropper,
 * not served here): only the guideline setting the app passes.
 */
public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
