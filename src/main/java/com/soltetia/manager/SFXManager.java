/*
 * Loads one looping music track and a fixed set of one-shot sound effects from the "sfx/" asset
 * folder when the single instance is built, then offers static methods to play them and to mute
 * sounds or music. The mute flags start from the sound and music switches read from GameData, and
 * every change to them is written back there as the opposite value (muted means switch off). Every
 * effect goes through playSound, which skips playback while sounds are muted. Because INSTANCE is
 * built during class loading, ResourcesManager's engine, activity and context must be set before
 * this class is first used.
 */
package com.soltetia.manager;

import com.soltetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {

	/**
	 * Created eagerly; since the constructor is public, building another instance would reload
	 * every asset into the same static fields.
	 */
	private static final SFXManager INSTANCE = new SFXManager();	// global 

	// music
	private static Music mMusic;

	// click and hit sound
	private static Sound mClick;
	private static Sound sHitSound;
	
	// game sound
	private static Sound sDeadSound;
	private static Sound sBang;
	/**
	 * Variant death sounds picked by index in playsDeadsSound; the constructor sizes this to 5.
	 */
	private static Sound[] sDeadsSound;
	private static Sound sKeySound;
	private static Sound sEatSound;
	
	// winlose sound
	private static Sound sWin1Sound;
	private static Sound sLoseSound;
	private static Sound sGoodSound;
	

	// slingshot sound
	private static Sound sSlingSound;
	
	// shot sound
	private static Sound sShotSound;
	
	/**
	 * Both flags are overwritten from GameData at the end of the constructor, so these initial
	 * values only hold while construction runs.
	 */
	public boolean mSoundsMuted = true;	// whether the sounds are muted
	public boolean mMusicMuted = true;
	
	public static SFXManager getInstance()
	{
		return INSTANCE;
	}
	public SFXManager()
	{
		// init music
		MusicFactory.setAssetBasePath("sfx/");
		// On an IOException the error is only logged and construction continues, leaving mMusic as
		// it was.
		try {
			mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
			mMusic.setLooping(true);
			
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		// init sound
		sDeadsSound = new Sound[5];
		// The effects are registered with this new SoundManager rather than with the engine's.
		SoundManager soundManager = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		// All effects share one try block, so the first asset that fails to load ends the block
		// and the sounds after it stay unassigned.
		try {
			
			mClick = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "click.ogg");
			sBang = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "bang.ogg");
			sEatSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "eat.ogg");
			sKeySound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "key.ogg");
			sDeadSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "dead.ogg");
			sHitSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "hit1.ogg");
			sWin1Sound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "win.ogg");
			sGoodSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "goodguydie.ogg");
			sSlingSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "slingshot.ogg");
			sShotSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "shot.ogg");
			sLoseSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "lose.ogg");
			
			final int len_s = sDeadsSound.length;
			for (int i = 0; i < len_s; i++)
			{
				// Builds names from 1 rather than 0; for example i = 0 loads "zombie_die1.ogg" and
				// i = 4 loads "zombie_die5.ogg".
				sDeadsSound[i] = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "zombie_die" + (i + 1) + ".ogg");
			}
			
		} catch (final IOException e) {
			Debug.e(e);
		}
		// GameData is initialised here because its stored switches decide the starting mute state.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		if(GameData.getInstance().getmMusicSwitch())
		{
			mMusicMuted = false;
		}
		else
		{
			mMusicMuted = true;
		}
		if(GameData.getInstance().getmSoundSwitch())
		{
			mSoundsMuted = false;
		}
		else
		{
			mSoundsMuted = true;
		}
		
	}
	
	// used to mute or unmute the sounds we hear
	private static void setVolumeForAllSounds(final float pVolume) {
		// Covers each single effect field; the entries of sDeadsSound get their volume only
		// through playSound.
		mClick.setVolume(pVolume);
		sBang.setVolume(pVolume);
		sEatSound.setVolume(pVolume);
		sKeySound.setVolume(pVolume);
		sDeadSound.setVolume(pVolume);
		sHitSound.setVolume(pVolume);
		sWin1Sound.setVolume(pVolume);
		sGoodSound.setVolume(pVolume);
		sSlingSound.setVolume(pVolume);
		sShotSound.setVolume(pVolume);
		sLoseSound.setVolume(pVolume);
	}

	// get mSoundsMuted
	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}

	// set mSoundsMuted
	public static void setSoundMuted(final boolean pMuted) {
		getInstance().mSoundsMuted = pMuted;
		// Mute maps to volume 0 and unmute to volume 1, replacing any volume left on a sound by
		// its last playSound call.
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!pMuted);
	}
	
	// toggle mSoundsMuted
	public static boolean toggleSoundMuted() {
		// For example, starting unmuted this sets muted to true, drops every effect to volume 0,
		// stores false as the sound switch and returns true.
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);

		return getInstance().mSoundsMuted;
	}

	/**************************Music*************************/
	
	
	// get mMusicMuted
	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}
	
	// set mMusicMuted
	public static void setMusicMuted(final boolean pMuted) {
		getInstance().mMusicMuted = pMuted;

		// Muting pauses the track and unmuting calls play rather than resume.
		if (getInstance().mMusicMuted)
			mMusic.pause();
		else
			mMusic.play();
		
		GameData.getInstance().setmMusicSwitch(!pMuted);
	}
	
	// toggle mMusicMuted
	public static boolean toggleMusicMuted() {
		getInstance().mMusicMuted = !getInstance().mMusicMuted;

		if (getInstance().mMusicMuted)
			mMusic.pause();
		else
			mMusic.play();
		
		// Returns the new muted state after saving its opposite as the music switch.
		GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);
		return getInstance().mMusicMuted;
	}	
	/**
	 * Starts the track regardless of the music mute flag.
	 */
	public static void playMusic()
	{
		mMusic.play();
	}
	/**
	 * Also ignores the mute flag, so it can stop the track without changing the saved switch.
	 */
	public static void pauseMusic()
	{
		mMusic.pause();
	}
	public static void resumeMusic()
	{
		// Only resumes when music is not muted, so a muted track stays paused.
		if(!isMusicMuted())
			mMusic.resume();
	}
	
	// get mMusic Volume
	public static float getMusicVolume() {
		return mMusic.getVolume();
	}
	
	// set mMusic Volume
	public static void setMusicVolume(final float pVolume) {
		// Independent of the mute flag; muting pauses the track instead of changing this volume.
		mMusic.setVolume(pVolume);
	}
		
	
	/*********************************sound************************************************/
	// play click sound
	public static void playClick(final float pRate, final float pVolume) {
		playSound(mClick, pRate, pVolume);
	}	
	public static void playsBang(final float pRate, final float pVolume) {
		playSound(sBang, pRate, pVolume);
	}
	public static void playsEatSound(final float pRate, final float pVolume) 
	{
		playSound(sEatSound, pRate, pVolume);
	}
	public static void playsKeySound(final float pRate, final float pVolume) 
	{
		playSound(sKeySound, pRate, pVolume);
	}
	public static void playsDeadSound(final float pRate, final float pVolume) 
	{
		playSound(sDeadSound, pRate, pVolume);
	}
	/**
	 * index must be 0 to 4 to stay inside the five-entry array, otherwise an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void playsDeadsSound(final float pRate, final float pVolume, int index) 
	{
		playSound(sDeadsSound[index], pRate, pVolume);
	}
	public static void playsHitSound(final float pRate, final float pVolume) 
	{
		playSound(sHitSound, pRate, pVolume);
	}
	public static void playsWin1Sound(final float pRate, final float pVolume) 
	{
		playSound(sWin1Sound, pRate, pVolume);
	}
	public static void playsGoodSound(final float pRate, final float pVolume) 
	{
		playSound(sGoodSound, pRate, pVolume);
	}
	// play slingshot 
	public static void playsSlingSound(final float pRate, final float pVolume) {
		playSound(sSlingSound, pRate, pVolume);
	}
	// play slingshot shot
	public static void playsShotSound(final float pRate, final float pVolume) {
		playSound(sShotSound, pRate, pVolume);
	}
	public static void playsLoseSound(final float pRate, final float pVolume) {
		playSound(sLoseSound, pRate, pVolume);
	}
	private static void playSound(final Sound pSound, final float pRate, final float pVolume) {
		// Rate and volume are applied on every call, so each play uses the caller's values rather
		// than those left by the previous one.
		if ( ! isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
}
