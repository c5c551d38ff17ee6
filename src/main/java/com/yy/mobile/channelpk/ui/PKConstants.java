package com.yy.mobile.channelpk.ui;

public class PKConstants {
    /**
     * Sizes are in px. The logo's top margin takes off half of LOGO_SVGA to centre it.
     */
    public static class SIZE {
        /** The logo SVGA's size in px, as layout_pk_nor_svga_base_component gives it. */
        public static final int LOGO_SVGA = 200;
    }
}
