// Stand-in for AppCompat's framework ActionMode wrapper (SupportActionModeWrapper), whose wrapped
// mode is not reachable from outside its package: the same wrapper, exposing that mode as `mode`.
package actionmode;

import android.content.Context;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

public final class ActionModeHandle extends SupportActionModeWrapper {
    public final ActionMode mode;

    public ActionModeHandle(Context context, ActionMode mode) {
        super(context, mode);
        this.mode = mode;
    }
}
