// Stand-in for me.yokeyword.fragmentation.Fragmentation (Fragmentation library): the global
// settings the app installs once at start (the debug stack view mode, debug logging). They are
// kept only: nothing here shows a stack view or logs.
package me.yokeyword.fragmentation;

public class Fragmentation {

    public static final int BUBBLE = 2;

    private final int stackViewMode;
    private final boolean debug;

    private Fragmentation(int stackViewMode, boolean debug) {
        this.stackViewMode = stackViewMode;
        this.debug = debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private int stackViewMode;
        private boolean debug;

        public FragmentationBuilder stackViewMode(int mode) {
            stackViewMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            return new Fragmentation(stackViewMode, debug);
        }
    }
}
