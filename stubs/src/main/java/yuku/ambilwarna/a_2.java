// Stand-in for the colour picker dialog under the name the code uses (yuku.ambilwarna.a_2): a
// thin adapter that hands on to the served AmbilWarnaDialog; c() shows it.
package yuku.ambilwarna;

import android.content.Context;

public class a_2 extends AmbilWarnaDialog {
	public a_2(Context context, int color, h listener) {
		super(context, color, new ListenerAdapter(listener));
	}

	public void c() {
		show();
	}

	static class ListenerAdapter implements OnAmbilWarnaListener {
		private final h listener;

		ListenerAdapter(h listener) {
			this.listener = listener;
		}

		@Override
		public void onCancel(AmbilWarnaDialog dialog) {
			listener.a((a_2) dialog);
		}

		@Override
		public void onOk(AmbilWarnaDialog dialog, int color) {
			listener.a((a_2) dialog, color);
		}
	}
}
