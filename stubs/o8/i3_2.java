package o8;

import d7.e2_2;
import w6.d_2;

/** Ad stand-in (no ad ever loads): the task that loads a request on the background executor; it loads nothing. */
public final class i3_2 implements Runnable {

    public i3_2(d_2 loader, e2_2 request, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
