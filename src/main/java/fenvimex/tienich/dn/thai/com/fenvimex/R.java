package fenvimex.tienich.dn.thai.com.fenvimex;

/**
 * The app's own names for generated resources that the code reads under this package.
 */
public final class R {
    public static final class Attrs {
        // Index 0 is the duration attribute that CountingTextView reads.
        public static final int[] countingTextView = com.dnt.gameblue.picsword.R.styleable.CountingTextView;
    }
}
