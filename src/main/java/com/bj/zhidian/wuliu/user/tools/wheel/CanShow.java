/*
 * Contract to show at a view, hide, report visibility, set type.
 */
package com.bj.zhidian.wuliu.user.tools.wheel;

import android.view.View;

public interface CanShow {
	public void show(View view);
	public void hide();
	public boolean isShow();
	public void setType(int seltype);
}
