package com.cybevel.cloudinstitute.config;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;

/**
 * Membership levels 0-7. levelNames and levelIcons are indexed by the level itself; the upgrade
 * backgrounds exist from level 1 on and are indexed by level - 1.
 */
public class LevelConfig {
    public static final String[] levelNames = BaseApplication.getAppContext().getResources()
            .getStringArray(R.array.levelsName);
    public static final int[] levelIcons = GradeIcons.AvatarLevelIcons;
    public static final int[] discountBackgrounds = {R.drawable.icon_level_discount1,
            R.drawable.icon_level_discount2, R.drawable.icon_level_discount3, R.drawable.icon_level_discount4,
            R.drawable.icon_level_discount5, R.drawable.icon_level_discount6, R.drawable.icon_level_discount7};
    public static final int[] experienceBackgrounds = {R.drawable.icon_level_experience1,
            R.drawable.icon_level_experience2, R.drawable.icon_level_experience3,
            R.drawable.icon_level_experience4, R.drawable.icon_level_experience5,
            R.drawable.icon_level_experience6, R.drawable.icon_level_experience7};
}
