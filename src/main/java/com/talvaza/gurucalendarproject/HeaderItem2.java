/*
 * A list row that holds only a label. getType reports 1 for it, whereas TaskItem reports 3.
 */
package com.talvaza.gurucalendarproject;

class HeaderItem2 implements ListItem2 {
		
		public String label;
		final TaskForecastActivity activity;

		HeaderItem2(TaskForecastActivity taskForecastActivity, String label) {
			this.activity = taskForecastActivity;
            this.label = label;                   
        }

		@Override
		public int getType() {
			return 1;
		}
    }
