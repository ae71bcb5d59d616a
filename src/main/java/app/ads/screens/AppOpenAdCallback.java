package app.ads.screens;

import c.c.b.a.a.l;

import com.studio.zm.mehndidesign2021offline.AppOpenManager;

/**
 * Full-screen callbacks for the app-open ad; keeps AppOpenManager.isShowingAd in step with what is
 * on screen.
 */
public class AppOpenAdCallback extends l {
    public final AppOpenManager appOpenManager;

    @Override
    public void b(c.c.b.a.a.a_2 adError) {
        // Nothing to do when the ad fails to show
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void a() {
        // when ad dismissed , appOpenAd must be set to null then call loadAd() to load next ad
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        appOpenManager.loadAd();
    }

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
