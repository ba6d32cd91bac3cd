/*
 * Holds one app's package, path, label and checked flag, sorted by packageName alone; a null
 * packageName throws.
 */
package com.talvirel.antivirus.booster.applock.bean;

public class AppSortItem implements Comparable<AppSortItem>
{
	public String packageName;
	public String path;
	public String label;
	public boolean checked;

	@Override
	public int compareTo(AppSortItem another) {
		return packageName.compareTo(another.packageName);
	}
}
