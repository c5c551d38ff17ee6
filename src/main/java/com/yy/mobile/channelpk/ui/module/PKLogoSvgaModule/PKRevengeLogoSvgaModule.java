package com.yy.mobile.channelpk.ui.module.PKLogoSvgaModule;

/****************
 * 复仇PK开始
 * Same once-per-round behaviour as the parent, with the revenge animation instead.
 ****************/
public class PKRevengeLogoSvgaModule extends PKLogoSvgaModule {
    private final static String TAG = "PKRevengeLogoSvgaModule";
    private final static String LOGO_REVENGE_START_SVGA = "https://assets.example/assets/norsvga/logo-revenge-start.svga";

    @Override
    public void onPkGoing() {
        showLogoSvga(LOGO_REVENGE_START_SVGA);
    }

    @Override
    public void onPkEnd() {
        showLogoSvga(LOGO_REVENGE_START_SVGA);
    }

}
