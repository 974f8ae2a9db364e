/*
 * Holds one instance of each scene kind, switches the engine's displayed scene and records which
 * scene and type are current. At startup createSplashScene hands the splash to the engine's
 * callback, and createMenuScene then loads resources, shows the menu and disposes the splash.
 * LoadWorld and LoadLevel store the player's choice in GameData before building the level select
 * or game scene. The level and world select loaders dispose the menu, the camera's HUD and any
 * earlier select scenes first, and loadGameScene disposes the earlier game scene. The engine field
 * is read during class loading through INSTANCE, so ResourcesManager's engine must be set first.
 */
package com.soltetia.manager;

import com.soltetia.base.BaseScene;
import com.soltetia.base.GameData;
import com.soltetia.scene.GameScene;
import com.soltetia.scene.LevelSelectScene;
import com.soltetia.scene.MainMenuScene;
import com.soltetia.scene.SplashScene;
import com.soltetia.scene.WorldSelectScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
    //---------------------------------------------
    // SCENES
    //---------------------------------------------
	public enum SceneType
	{//declare a series of enumeration type constants
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
		SCENE_LOADING,
		SCENE_STORE,
		SCENE_ACCOMPLISH,
		SCENE_TOOTH,
		SCENE_LEVELSELECT,
		SCENE_WORLDSELECT;
	}

    //---------------------------------------------
    // VALUES
    //---------------------------------------------

    private SceneType currentSceneType = SceneType.SCENE_SPLASH;	//global scene type

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene loadingScene;
    private BaseScene currentScene;	//current on screen scene
    private BaseScene levelSelectScene;
    private BaseScene worldSelectScene;
    private BaseScene gameScene;
    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------

    private static final SceneManager INSTANCE = new SceneManager();	//global 

    /**
     * Read once when INSTANCE is built, so a later change to ResourcesManager's engine is not seen
     * here.
     */
    private Engine engine = ResourcesManager.getInstance().engine;
   
    /**
     * scene must be non-null, because its type is read right after it is handed to the engine.
     */
    public void setScene(BaseScene scene) {//Set the scene of the game engine, which overrides the current scene
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }

    public void setScene(SceneType sceneType) {
        // SCENE_TOOTH shows the game scene, while SCENE_GAME, SCENE_STORE and SCENE_ACCOMPLISH
        // fall to default and leave the current scene unchanged.
        switch (sceneType) {
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
                case SCENE_TOOTH: 
                	setScene(gameScene);
                	break;
            case SCENE_LEVELSELECT:
            	setScene(levelSelectScene);
            	break;
            case SCENE_WORLDSELECT:
            	setScene(worldSelectScene);
            	break;
            default:
                break;
        }
    }

    public void createMenuScene() {
        //load menu resources
        ResourcesManager.getInstance().loadMenuResources();
        // Game resources are loaded together with the menu here, unlike createMenuFromGameScene.
        ResourcesManager.getInstance().loadGameResources();
        menuScene = new MainMenuScene();
        SceneManager.getInstance().setScene(menuScene);
        // The splash is disposed only after the menu is on screen, so createSplashScene must have
        // run before this.
        splashScene.disposeScene();
        splashScene = null;
    }
    /**
     * Loads only menu resources and leaves the splash and game resources untouched.
     */
    public void createMenuFromGameScene(Engine mEngine) {
        //load menu resources
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        setScene(menuScene);
       
    }
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        // Only the field is set here because the callback gives the scene to the engine, and
        // currentSceneType still holds its initial SCENE_SPLASH value.
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    private void disposeMenuScene() {
    	menuScene.disposeScene();
    	menuScene = null;
    }
    private void disposeLevelSelectScene() {
    	levelSelectScene.disposeScene();
    	levelSelectScene = null;
    }
    private void disposeWorldSelectScene() {
    	worldSelectScene.disposeScene();
    	worldSelectScene = null;
    }
    /**
     * The old game scene is disposed before a new one is built, so only one copy holds resources
     * at a time.
     * Its debris and board timers run on the engine, so they are cleared with it.
     */
    public void loadGameScene(final Engine mEngine) {
        if (gameScene != null)
        {
        	mEngine.clearUpdateHandlers();
        	gameScene.disposeScene();
        	gameScene = null;
        }
        gameScene = new GameScene();
        setScene(gameScene);
    }

    public void loadMenuScene(final Engine mEngine) {
    	menuScene = new MainMenuScene();
        setScene(menuScene);
        
        
    }

    public void loadlevelScene(final Engine mEngine) {
        if (menuScene != null)
            disposeMenuScene(); 
        // The HUD is detached so the previous scene's overlay does not stay over the level select
        // scene.
        if (mEngine.getCamera().getHUD() != null) 
            mEngine.getCamera().setHUD(null);
        // Each dispose call is guarded, so this works from any starting point, including when no
        // select scene exists yet.
        if (levelSelectScene != null)
            disposeLevelSelectScene();
        if (worldSelectScene != null)
            disposeWorldSelectScene();
        levelSelectScene = new LevelSelectScene();
        setScene(levelSelectScene);
    }
    public void LoadLevel(int LevelNumber)
    {
    	GameData.getInstance().init(ResourcesManager.getInstance().context);
    	// The level is stored before loadGameScene builds the new scene.
    	GameData.getInstance().SelectedLevel = LevelNumber;
    	loadGameScene(engine);
    }
    public void LoadWorld(int worldNumber)
    {
    	GameData.getInstance().init(ResourcesManager.getInstance().context);
    	// The chapter is stored before the level select scene is built.
    	GameData.getInstance().SelectedChapter = worldNumber;
    	loadlevelScene(engine);
    }
    public void loadWorldScene(final Engine mEngine) {
        if (menuScene != null)
            disposeMenuScene(); 
        if (mEngine.getCamera().getHUD() != null) 
            mEngine.getCamera().setHUD(null);
        if (levelSelectScene != null)
            disposeLevelSelectScene();
        if (worldSelectScene != null)
            disposeWorldSelectScene();
        // Runs the same cleanup as loadlevelScene before building the world select scene instead.
        worldSelectScene = new WorldSelectScene();
        setScene(worldSelectScene);
    }
    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public SceneType getCurrentSceneType() {
        return currentSceneType;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }
}
