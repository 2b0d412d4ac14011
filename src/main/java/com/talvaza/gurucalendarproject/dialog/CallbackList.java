package com.talvaza.gurucalendarproject.dialog;

import java.util.ArrayList;
import java.util.List;

class CallbackList<L>
{
	 private List<L> items = new ArrayList<>();

   /*
   Runs the callback on each item of a snapshot of the list.
  */
   public void forEach(ItemCallback<L> itemCallback)
   {
   	// Iterating a copy lets a callback add items without ConcurrentModificationException. Items
   	// added during a pass are not visited.
   	for (L item : new ArrayList<>(items))
			{
				itemCallback.accept(item);
			}
   }

   public void add(L item)
   {
		items.add(item);
   }
	
}
