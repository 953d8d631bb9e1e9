/*
 * Shows one short toast about the live connection when run, with kind picking the text. Kind 0
 * shows "Disconnected", 1 shows "Auth error", 2 shows "Auth success", and 3 or any other value
 * shows "Connection success". The fragment must have a context when this runs, because the context
 * is read at that moment.
 */
package listeners;

import android.widget.Toast;

import com.android.screen.recorder.fragments.LiveFragment;

public final class LiveToastRunnable implements Runnable{
    public final LiveFragment fragment;
    public final int kind;
    public LiveToastRunnable(LiveFragment fragment,int kind){
            this.fragment = fragment;
            this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Toast.makeText(this.fragment.requireContext(), "Disconnected", 0).show();
                break;
            case 1:
                Toast.makeText(this.fragment.requireContext(), "Auth error", 0).show();
                break;
            case 2:
                Toast.makeText(this.fragment.requireContext(), "Auth success", 0).show();
                break;
            default:
                  Toast.makeText(this.fragment.requireContext(), "Connection success", 0).show();
                  break;
          }
     }
}
