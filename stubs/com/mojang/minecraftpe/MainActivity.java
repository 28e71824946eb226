// Stand-in for the host game's activity, which is not to be had here: a plain Activity that MineActivity extends.
package com.mojang.minecraftpe;

import android.app.Activity;

public class MainActivity extends Activity {
}
