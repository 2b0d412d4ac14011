/*
 * One-method callback that receives a single item, as CallbackList.forEach passes each.
 */
package com.talvaza.gurucalendarproject.dialog;

public interface ItemCallback<L>
{
	void accept(L item);
}
