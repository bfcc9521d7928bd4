package app.about;

import net.garvotec.android.commons.appbase.OpenSourceLibrary;

/**
 * Declared abstract and holding only static members, so it acts as a namespace and cannot be
 * instantiated with new.
 */
public abstract class OpenSourceLibraries {

    /**
     * Each getter returns the same instance on every call, and that instance is never null,
     * because the static block has finished before any static method can run.
     */
    public static OpenSourceLibrary getAndroidInAppBilling() {
        return OpenSourceLibraries.androidInAppBilling;
    }

    public static OpenSourceLibrary getAnko() {
        return OpenSourceLibraries.anko;
    }

    public static OpenSourceLibrary getButterKnife() {
        return OpenSourceLibraries.butterKnife;
    }

    public static OpenSourceLibrary getDashClockWidget() {
        return OpenSourceLibraries.dashClockWidget;
    }

    public static OpenSourceLibrary getDiscreteSeekBar() {
        return OpenSourceLibraries.discreteSeekBar;
    }

    public static OpenSourceLibrary getFlowLayout() {
        return OpenSourceLibraries.flowLayout;
    }

    public static OpenSourceLibrary getGoogleMobileAdsConsent() {
        return OpenSourceLibraries.googleMobileAdsConsent;
    }

    public static OpenSourceLibrary getHelloCharts() {
        return OpenSourceLibraries.helloCharts;
    }

    public static OpenSourceLibrary getLeakCanary() {
        return OpenSourceLibraries.leakCanary;
    }

    public static OpenSourceLibrary getNineOldAndroids() {
        return OpenSourceLibraries.nineOldAndroids;
    }

    public static OpenSourceLibrary getRecyclerViewAnimators() {
        return OpenSourceLibraries.recyclerViewAnimators;
    }

    public static OpenSourceLibrary getSlf4jAndroid() {
        return OpenSourceLibraries.slf4jAndroid;
    }

    public static OpenSourceLibrary getSwipeToDismissUndo() {
        return OpenSourceLibraries.swipeToDismissUndo;
    }

    public static OpenSourceLibrary getTimber() {
        return OpenSourceLibraries.timber;
    }

    /**
     * Fourteen of these seventeen fields have a matching getter. Each field is final and assigned
     * exactly once in the static block, so it refers to one instance for as long as the class is
     * loaded.
     */
    public static final OpenSourceLibrary leakCanary;
    public static final OpenSourceLibrary slf4jAndroid;
    /**
     * This entry, like commonsCsv and commonsNet, has no getter and is reachable only through its
     * public field.
     */
    public static final OpenSourceLibrary swipeRevealLayout;
    public static final OpenSourceLibrary commonsCsv;
    public static final OpenSourceLibrary androidInAppBilling;
    public static final OpenSourceLibrary anko;
    public static final OpenSourceLibrary timber;
    public static final OpenSourceLibrary helloCharts;
    public static final OpenSourceLibrary commonsNet;
    public static final OpenSourceLibrary discreteSeekBar;
    public static final OpenSourceLibrary swipeToDismissUndo;
    public static final OpenSourceLibrary butterKnife;
    public static final OpenSourceLibrary googleMobileAdsConsent;
    public static final OpenSourceLibrary flowLayout;
    public static final OpenSourceLibrary recyclerViewAnimators;
    public static final OpenSourceLibrary dashClockWidget;
    public static final OpenSourceLibrary nineOldAndroids;

    static {
        // Runs once, during class initialization. No assignment reads another field, so their
        // order does not matter. Every blank final field above must be assigned here or the class
        // will not compile.
        leakCanary = new OpenSourceLibrary("Leak Canary", "Copyright 2015 Square, Inc.", "https://github.com/square/leakcanary", "https://github.com/square/leakcanary/blob/master/LICENSE.txt");
        slf4jAndroid = new OpenSourceLibrary("SLF4J binding for the Android logger", "Copyright \u00a9 2013 by Owen Pratt", "https://opratt.example/slf4j-android/", "https://opratt.example/slf4j-android/blob/master/COPYING");
        swipeRevealLayout = new OpenSourceLibrary("swipereveallayout", "Copyright 2016 Lina Ford", "https://lford.example/SwipeRevealLayout/", "https://lford.example/SwipeRevealLayout/blob/master/LICENSE");
        commonsCsv = new OpenSourceLibrary("Apache Commons CSV", "Copyright 2018 The Apache Software Foundation", "https://commons.apache.org/proper/commons-csv/", "http://www.apache.org/licenses/");
        androidInAppBilling = new OpenSourceLibrary("android-inapp-billing-v3", "Copyright 2014 AnjLab", "https://github.com/anjlab/android-inapp-billing-v3/", "https://github.com/anjlab/android-inapp-billing-v3/blob/master/LICENSE");
        anko = new OpenSourceLibrary("Anko", "Copyright 2016 JetBrains", "https://github.com/Kotlin/anko", "https://github.com/Kotlin/anko/blob/master/LICENSE");
        timber = new OpenSourceLibrary("Timber", "Copyright 2013 Mark Hale", "https://mhale.example/timber/", "https://mhale.example/timber/blob/master/LICENSE.txt");
        helloCharts = new OpenSourceLibrary("Hello Charts", "Copyright 2014 Ivo Brandt", "https://ibrandt.example/hellocharts-android", "https://ibrandt.example/hellocharts-android/blob/master/LICENSE.txt");
        commonsNet = new OpenSourceLibrary("Apache Commons Net", "Copyright 2017 The Apache Software Foundation", "https://commons.apache.org/proper/commons-net/index.html", "http://svn.apache.org/viewvc/commons/proper/net/tags/NET_3_6/LICENSE.txt?revision=1783048&view=co");
        discreteSeekBar = new OpenSourceLibrary("Discrete Seek Bar", "Copyright 2014 Rui Santos (RS Apps)", "https://rsantos.example/discreteSeekBar", "https://rsantos.example/discreteSeekBar/blob/master/LICENSE");
        swipeToDismissUndo = new OpenSourceLibrary("android-swipe-to-dismiss-undo", "Copyright (c) 2014 Emil Varga", "https://evarga.example/android-swipe-to-dismiss-undo", "https://evarga.example/android-swipe-to-dismiss-undo/blob/master/LICENSE");
        butterKnife = new OpenSourceLibrary("Butter Knife", "Copyright 2013 Mark Hale", "https://mhale.example/butterknife/", "https://mhale.example/butterknife/blob/master/LICENSE.txt");
        // This is the only entry that passes empty strings for both address arguments; how they
        // are shown is up to OpenSourceLibrary and its callers.
        googleMobileAdsConsent = new OpenSourceLibrary("Google Mobile Ads Consent SDK", "Copyright 2018 Google LLC", "", "");
        flowLayout = new OpenSourceLibrary("FlowLayout", "Copyright 2013 Tina Kos", "https://tkos.example/FlowLayout", "https://tkos.example/FlowLayout/blob/develop/LICENSE");
        recyclerViewAnimators = new OpenSourceLibrary("RecyclerView Animators", "Copyright 2018 Kai Ueda", "https://kueda.example/recyclerview-animators", "https://kueda.example/recyclerview-animators/blob/master/LICENSE");
        dashClockWidget = new OpenSourceLibrary("DashClock Widget and API", "Copyright 2013 Dan Ellis", "https://dellis.example/dashclock", "https://dellis.example/dashclock/blob/master/COPYING");
        nineOldAndroids = new OpenSourceLibrary("Nine Old Androids", "Copyright 2011 Mark Hale", "https://mhale.example/NineOldAndroids", "https://mhale.example/NineOldAndroids/blob/master/LICENSE.txt");
    }
}
