// Stand-in for the colour picker's listener under the name the code uses (yuku.ambilwarna.h):
// a thin adapter over the served AmbilWarnaDialog.OnAmbilWarnaListener; a(dialog) is a cancel,
// a(dialog, color) the picked colour.
package yuku.ambilwarna;

public interface h {
	void a(a_2 dialog);

	void a(a_2 dialog, int color);
}
