/*
 * Stand-in for the adapter of the outside RollNavigationBar widget library, which no registry
 * serves: a small working replacement with only the members that SystemMain uses.
 */
package cn.w.song.widget.navigation.adapter;

import android.view.View;
import android.view.ViewGroup;

/** Supplies the items of a RollNavigationBar, one view per position. */
public abstract class RollNavigationBarAdapter {

	public abstract int getCount();

	public abstract View getView(int position, View convertView, ViewGroup parent);
}
