// Stand-in for androidx.databinding:viewbinding (not served by the registries this build reaches): a generated view binding.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
