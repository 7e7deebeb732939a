// Stand-in for UMeng's game SDK (not served): the real MobclickAgent's calls under UMGameAgent.
package com.umeng.analytics.game;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent extends MobclickAgent {
}
