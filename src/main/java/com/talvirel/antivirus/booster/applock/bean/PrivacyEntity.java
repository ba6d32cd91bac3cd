/*
 * Carries one app's name, package, icon, score and normal and dangerous permission lists as a
 * Parcelable. writeToParcel and the Parcel constructor work as a pair. The constructor reads the
 * fields back in the exact order they were written. The icon travels as a Bitmap and is rewrapped
 * in a new BitmapDrawable on the way back.
 */
package com.talvirel.antivirus.booster.applock.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrivacyEntity implements Parcelable {

	/**
	 * Rebuilds an entity through the protected Parcel constructor; newArray only allocates an
	 * empty array of the given size.
	 */
	public static final Parcelable.Creator<PrivacyEntity> CREATOR = new Parcelable.Creator<PrivacyEntity>() {
		@Override
		public PrivacyEntity createFromParcel(Parcel source) {
			return new PrivacyEntity(source);
		}

		@Override
		public PrivacyEntity[] newArray(int size) {
			return new PrivacyEntity[size];
		}

	};

	public String appName; // 程序名
	public String packageName; // 包名
	public Drawable appIcon; // icon

	/**
	 * 应用评分
	 */
	public int score;
	public List<String> normalPermissions; // 正常权限
	public List<String> dangerPermissions; // 危险权限

	@Override
	public String toString() {
		return "AppPermission{" +
				"appName='" + appName + '\'' +
				", pkgName='" + packageName + '\'' +
				", appIcon=" + appIcon +
				", score=" + score +
				", appNormalP=" + normalPermissions +
				", appDangerP=" + dangerPermissions +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appName);
		dest.writeString(packageName);
		// appIcon must be a non-null BitmapDrawable here, since it is cast and its Bitmap is
		// written in its place.
		dest.writeParcelable(((BitmapDrawable) appIcon).getBitmap(), flags);
		dest.writeInt(score);
		dest.writeStringList(normalPermissions);
		dest.writeStringList(dangerPermissions);
	}

	public PrivacyEntity() {
	}

	protected PrivacyEntity(Parcel in) {
		this.appName = in.readString();
		this.packageName = in.readString();
		Bitmap bitmap = in.readParcelable(getClass().getClassLoader());
		this.appIcon = new BitmapDrawable(bitmap);
		this.score = in.readInt();
		this.normalPermissions = in.createStringArrayList();
		this.dangerPermissions = in.createStringArrayList();
	}

}
