package com.bstsdk.usrcck;

import android.app.Application;

/**
 * Stand-in for the BST channel SDK's application base (a sign-in and billing service that is not
 * rebuilt here): a plain Application.
 */
public class BstApp extends Application {
}
