package com.cytenor.medical.company.liteav.view;

/**
 * The player's controls; the screens only name the page type they switch the player to.
 */
public class MediaController {

    /**
     * EXPAND is the full-screen (landscape) player, SHRINK the one inside the page.
     */
    public enum PageType {
        EXPAND, SHRINK
    }
}
