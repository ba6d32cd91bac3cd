package com.talvirel.antivirus.booster.applock.bean;

/**
 * Items sort by packageName. Both items need a non-null packageName.
 */
public class AppSortItem implements Comparable
{
	public String packageName;
	public String path;
	public String label;
	public boolean checked;

	/**
	 * An argument that is not an AppSortItem throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		return comparePackageName((AppSortItem) another);
	}
	
	public int comparePackageName(final AppSortItem compare) {
		return packageName.compareTo(compare.packageName);
	}
}
