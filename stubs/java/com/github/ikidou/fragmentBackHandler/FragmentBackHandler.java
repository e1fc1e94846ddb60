package com.github.ikidou.fragmentBackHandler;

/**
 * Replacement of FragmentBackHandler's interface (not served by Maven), written from the app's
 * calls: a fragment that may consume the back press.
 */
public interface FragmentBackHandler {

    /** @return true when the fragment handled the back press. */
    boolean onBackPressed();
}
