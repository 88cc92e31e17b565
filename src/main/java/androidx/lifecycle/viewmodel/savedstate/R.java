package androidx.lifecycle.viewmodel.savedstate;

public final class R {
    private R() {
        // This class is not instantiable.
    }

    public static final class id {
        private id() {}

        public static final int view_tree_saved_state_registry_owner = 0x7f090f09;

        public static final int view_tree_view_model_store_owner = 0x7f090f0a;
    }
}
