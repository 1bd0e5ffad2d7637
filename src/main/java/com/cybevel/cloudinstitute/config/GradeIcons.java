package com.cybevel.cloudinstitute.config;

import com.cybevel.cloudinstitute.R;

/**
 * Level badges shown next to a user's avatar, indexed by the user's level (0-7).
 */
public class GradeIcons {
    public static final int[] AvatarLevelIcons = {R.drawable.icon_grade0, R.drawable.icon_grade1,
            R.drawable.icon_grade2, R.drawable.icon_grade3, R.drawable.icon_grade4, R.drawable.icon_grade5,
            R.drawable.icon_grade6, R.drawable.icon_grade7};
}
