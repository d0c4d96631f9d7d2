/*
 * Plays one short sound from a shared SoundPool, which loadSound fills once with the gdk_plip raw
 * resource; playSound does nothing until a load has set soundId.
 */
package com.purplebrain.giftiz.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;

import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;

public final class SoundPlayer
{
	private static SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	private static Integer soundId;

	public static void playSound()
	{
		if (soundId != null)
		{
			soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
		} 
	}
	
	public static void loadSound(Context context)
	{
		try
		{
			// If the resource is missing, soundId stays null, so playSound stays silent and a
			// later loadSound tries again.
			if (soundId == null)
			{
				soundId = soundPool.load(context, 
						DeviceUtils.getRawResource("gdk_plip", context), 
						1);
			} 
		} catch (Resources.NotFoundException e) {
			// Ignore.
		} 
	}
}
