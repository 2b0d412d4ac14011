// Stand-in for the ViewFlow library's title provider (org.taptwo.android.widget.TitleProvider),
// which no registry serves: gives TitleFlowIndicator the title of each page.
package org.taptwo.android.widget;

public interface TitleProvider {
	String getTitle(int position);
}
