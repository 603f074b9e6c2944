/*
 * Runs and draws a sliding-tile puzzle: an image is cut into a PUZZLE_DIVISION by PUZZLE_DIVISION
 * grid, the cell at 0,0 starts blank, and the board is scrambled by random legal moves of the
 * blank. offsetX and offsetY always mark the blank and are shared by shuffling, swap, touch
 * handling and drawing. Each render call draws the board and banner and turns a tap on a tile next
 * to the blank into a slide animation. When the slide covers a full cell, swap moves the tile into
 * the blank and isGameEnd compares cell ids with their solved order. On a win the tile gaps close,
 * a cover slides in and a tap sets isGameScore, while falling drop sprites are drawn on top
 * throughout.
 */
package com.telrovo.brainpuzzle.renderer;

import com.telrovo.brainpuzzle.assets.GameAssets;
import com.telrovo.brainpuzzle.collision.CollisionCheck;
import com.telrovo.brainpuzzle.drops.Drop;
import com.telrovo.brainpuzzle.files.FileHandlers;
import com.telrovo.brainpuzzle.model.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Layout values such as padding, puzzle_gape, moveSpeed and PUZZLE_DIVISION, and flags such as
 * isGameWin, are inherited from GameAssets and read and written here directly.
 */
public class GameWorldRenderer extends GameAssets {
    private TextureRegion swapTextureRegion;
    /**
     * Current tile image in each cell, indexed [column][row] with row 0 at the top; swapped
     * together with puzzleCheck so image and id always move as a pair.
     */
    private TextureRegion[][] puzzleBoardTextureRegion;
    private TextureRegion[][] tempTextureRegion ;
    private List<Drop> drops = new ArrayList<Drop>();
    private OrthographicCamera cam;
    private SpriteBatch spriteBatch;
    private Random random;
    private BitmapFont font;
    private BitmapFont font2;
    private Sound moveSound;
    /**
     * Cell of the tile that swap will exchange with the blank.
     */
    private int replaceX, replaceY;
    private boolean playAnimation;
    /**
     * Pixel offset of the sliding tile from its own cell; reset to 0 at each new move.
     */
    private int animationAngleX, animationAngleY;
    private int animationAngleXSpeed, animationAngleYSpeed;
    /**
     * Tile id now in each cell; puzzleOriginal holds the solved ids, and the game is won when the
     * two match cell for cell.
     */
    private int[][] puzzleCheck;
    private int[][] puzzleOriginal;
    private String titleDialogBox;

    private Texture puzzleMainTexture;
    private Texture puzzleBoardBackgroundTexture;
    private Texture animationcoverTexture;
    private Texture gamewincoverTexture;
    private Texture borderTexture;
    private Texture[] dropTexture;

    /**
     * Play area, the screen minus padding on each side; the board is a width by width square
     * centred vertically, leaving a strip of (height-width)/2 above it for the banner.
     */
    private float width,height;
    private float dropW,dropH,dropSpeed;
    /**
     * Left edge of the win cover; it starts one play-area width off screen and moves right 10 px
     * per frame until it reaches 0.
     */
    private float coverX,coverY;
    /**
     * Blank cell; set to -5,-5 on a win so that no cell is skipped when drawing.
     */
    public int offsetX, offsetY;


    public GameWorldRenderer(GameWorld world, boolean debug) {
        cam = new OrthographicCamera(width, height / width);
        cam.update();
        spriteBatch = new SpriteBatch();
        random = new Random();
        drops.clear();
        replaceX = replaceY = 0;
        playAnimation = false;
        animationAngleX = animationAngleY = 0;
        animationAngleXSpeed = animationAngleYSpeed = 3;
        titleDialogBox = "Input Your Name";
        // width and height must be set before the drop sizes, drop speed and font scales below,
        // which are all derived from them.
        width = Gdx.graphics.getWidth()-2*padding;
        height = Gdx.graphics.getHeight()-2*padding;
        // Base drop size is a twentieth of the width and half as tall, e.g. 20 by 10 for width
        // 400, before random growth.
        dropW = width/20;
        dropH = dropW/2;
        // Starting fall speed in px per frame scales with height, e.g. 1.0 at height 600.
        dropSpeed = height / 600;
        // The grid size must be fixed before loadPuzzle sizes the board arrays from it; level 0
        // gives a 3 by 3 board.
        PUZZLE_DIVISION = puzzleLevel + 3;
        coverX = -width; //so it is invisible
        coverY = 0;
        offsetX = offsetY = 0;
        loadTextures();
        loadFonts();
        loadSounds();
        // loadPuzzle must come before shufflePuzzle, which swaps inside the arrays it builds.
        loadPuzzle();
        shufflePuzzle();
    }

    //Shufling the puzzle
    public void shufflePuzzle(){
        // Each round moves the blank one column and then one row, so the scrambled board stays
        // solvable by legal moves; a 3 by 3 board gets 3*NUMBER_OF_SHUFLE rounds.
        for (int i=0;i<(PUZZLE_DIVISION*NUMBER_OF_SHUFLE);i++){
            shufflePuzzleX(1);
            shufflePuzzleY(1);
        }
    }

    /**
     * random.nextInt() can be negative, so nextInt()%2 is -1, 0 or 1; the loop redraws until the
     * step is non-zero and stays on the board. At column 0 only +1 passes, at the last column only
     * -1. With fewer than two columns no step passes and the loop never ends.
     */
    private void shufflePuzzleX(int times) {
        int count=0;
        while (count<times){
            replaceX = offsetX;
            while( (replaceX == offsetX) || (replaceX>=PUZZLE_DIVISION) || (replaceX<0)){
                replaceX = offsetX + random.nextInt() % 2;
            }
            // Keeping the blank's row makes this a horizontal swap.
            replaceY = offsetY;
            swap();
            count++;
        }
    }

    /**
     * Same as shufflePuzzleX along the row index, keeping the column fixed.
     */
    private void shufflePuzzleY(int times) {
        int count=0;
        while (count<times){
            replaceY = offsetY;
            while( (replaceY == offsetY) || (replaceY>=PUZZLE_DIVISION) || (replaceY<0)){
                replaceY = offsetY + random.nextInt() % 2;

            }
            replaceX = offsetX;
            swap();
            count++;
        }
    }

    /**
     * Returns false on the first cell whose id differs from its solved id.
     */
    private boolean isGameEnd() {
        for (int i=0;i<PUZZLE_DIVISION;i++){
            for (int j=0;j<PUZZLE_DIVISION;j++){
                if (puzzleCheck[i][j]!=puzzleOriginal[i][j]){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Exchanges image and id between the replace cell and the blank, then moves the blank there;
     * both cells must be on the board. E.g. blank 0,0 and replace 1,0: the tile from 1,0 lands in
     * 0,0 and the blank is now 1,0.
     */
    private void swap() {
        swapTextureRegion = puzzleBoardTextureRegion[replaceX][replaceY];
        int temp = puzzleCheck[replaceX][replaceY];
        puzzleBoardTextureRegion[replaceX][replaceY] = puzzleBoardTextureRegion[offsetX][offsetY];
        puzzleCheck[replaceX][replaceY] = puzzleCheck[offsetX][offsetY];

        puzzleBoardTextureRegion[offsetX][offsetY] = swapTextureRegion;
        puzzleCheck[offsetX][offsetY] = temp;
        offsetX = replaceX;
        offsetY = replaceY;
    }

    /**
     * Builds the solved board from puzzles/puzzleN.png, where N is puzzleNumber+1.
     */
    public void loadPuzzle() {
        puzzleMainTexture = new Texture(Gdx.files.internal("puzzles/puzzle" + (puzzleNumber+1) + ".png"));
        // split returns regions by [row][column]; integer division drops leftover pixels, e.g. a
        // 100 px wide image in 3 columns gives 33 px cells and one unused column of pixels.
        tempTextureRegion = TextureRegion.split(puzzleMainTexture, puzzleMainTexture.getWidth()/PUZZLE_DIVISION, puzzleMainTexture.getHeight()/PUZZLE_DIVISION);
        puzzleBoardTextureRegion = new TextureRegion[PUZZLE_DIVISION][PUZZLE_DIVISION];
        puzzleCheck = new int[PUZZLE_DIVISION][PUZZLE_DIVISION];
        puzzleOriginal = new int[PUZZLE_DIVISION][PUZZLE_DIVISION];
        for (int i=0;i<PUZZLE_DIVISION;i++){
            for (int j=0;j<PUZZLE_DIVISION;j++){
                // Transposes to [column][row] and numbers cells row by row from the top left
                // starting at 1: on a 3 by 3 board cell 2,0 is 3, cell 0,1 is 4 and cell 2,2 is 9.
                puzzleBoardTextureRegion[i][j] = tempTextureRegion[j][i];
                puzzleOriginal[i][j] = puzzleCheck[i][j] = (PUZZLE_DIVISION*j+i + 1);
            }
        }
    }

    private void loadSounds() {
        moveSound  = initSound("sounds/move.mp3");
    }

    /**
     * Scales each font so the height of A, measured at its initial scale, becomes height/30 for
     * font and height/15 for font2; e.g. height 600 and a 20 px glyph give scales 1 and 2.
     */
    private void loadFonts(){
        font = initFont("fonts/font.fnt","fonts/font.png");
        font.setScale( (height/font.getBounds("A").height/30) );
        font2 = initFont("fonts/font.fnt","fonts/font.png");
        font2.setScale( (height/font2.getBounds("A").height/15) );

    }

    private void loadTextures(){
        puzzleBoardBackgroundTexture = initTexture("data/pzzleboardbackground.png");
        animationcoverTexture = initTexture("data/animationcover.png");
        gamewincoverTexture = initTexture("data/gamewincover.png");
        borderTexture = initTexture("data/border.png");
        // One texture per drop kind, drops/drop1.png upward; dropsCreate picks among them at
        // random.
        dropTexture = new Texture[NUMBER_OF_DROPS];
        for (int i=0;i<dropTexture.length;i++){
            dropTexture[i] = initTexture("drops/drop" + (i+1) + ".png");
        }
    }

    /**
     * The batch stays open for the whole frame, so the draw helpers must only be called between
     * begin and end here; drops are drawn last so they lie on top.
     */
    public void render() {
        spriteBatch.begin();
        spriteBatch.enableBlending();

        drawPuzzles();

        drawBanner();

        if (isGameWin) {   //if someone wins
            // The win runs in stages across frames: gaps shrink by 0.1 per frame until the image
            // is whole, then the cover slides in, then it stays with the text until a tap.
            if ( puzzle_gape>0 ) {
                puzzle_gape-=0.1f;
            }else if ( coverX<0 ){     //putting cover
                drawGamwWin();
                coverX+=10;
            }else{   //raising cover
                // Clamps the overshoot of the last 10 px step, e.g. -5 went to 5 and is set back
                // to 0.
                coverX = 0;
                drawGamwWin();
                drawGamwWinText();
                if ( Gdx.input.justTouched() ) {
                    isGameScore = true;
                }
            }
        }else {                     // if game is going on
            // Taps are ignored while a tile slides, so only one move is in flight.
            if (!playAnimation) {
                if ( Gdx.input.justTouched() ){
                    float touchX = Gdx.input.getX();
                    // Screen y grows downward and drawing y upward; the full screen height is
                    // height+2*padding, so a tap at screen y 0 maps to the top edge.
                    float touchY = (height+2*padding) - Gdx.input.getY();
                    // The right half of the strip above the board, where the player name is shown,
                    // opens the rename dialog.
                    if (touchX>(width/2) && touchY>(((height-width)/2) + padding + width) ){
                        playerRename();
                    }
                    for (int i=0;i<PUZZLE_DIVISION;i++){
                        for (int j=0;j<PUZZLE_DIVISION;j++){
                            // Hit areas are inset 2 px on every side so taps on tile borders match
                            // nothing; row j is flipped as in drawPuzzles so row 0 is on top.
                            if ( CollisionCheck.isCollisionOccuredRectaPoint(padding+(width*i/PUZZLE_DIVISION)+2, ((height-width)/2)+padding+(width*(PUZZLE_DIVISION-1-j)/PUZZLE_DIVISION)+2, (width/PUZZLE_DIVISION)-4, (width/PUZZLE_DIVISION)-4  ,touchX , touchY)) {
                                // Horizontal move: the tapped tile is in the blank's row, one
                                // column away, and slides toward it, negative x speed if the blank
                                // is on its left.
                                if ( ( (i-1)==offsetX && j==offsetY ) || ( i+1==offsetX && j==offsetY ) ){
                                    //moving here ->
                                    replaceX = i;
                                    replaceY = j;
                                    puzzleMove ++;
                                    playAnimation = true;
                                    animationAngleX = 0;
                                    animationAngleY = 0;
                                    if ( (i-1)==offsetX ) {
                                        animationAngleXSpeed = -moveSpeed;
                                        animationAngleYSpeed = 0;
                                    }else if ((i+1)==offsetX) {
                                        animationAngleXSpeed = moveSpeed;
                                        animationAngleYSpeed = 0;
                                    }
                                    dropsCreate(touchX, touchY,10);
                                    if (isGameSound) {
                                        moveSound.play();
                                    }
                                }else if ( ( (j-1)==offsetY && i==offsetX ) || ( j+1==offsetY && i==offsetX ) ){
                                    //moving here ->
                                    replaceX = i;
                                    // Vertical move: the tile is in the blank's column, one row
                                    // away; a smaller row index is drawn higher, so a blank at j-1
                                    // gives a positive, upward speed.
                                    replaceY = j;
                                    puzzleMove ++;
                                    playAnimation = true;
                                    animationAngleX = 0;
                                    animationAngleY = 0;
                                    if ( (j-1)==offsetY ) {
                                        animationAngleYSpeed = moveSpeed;
                                        animationAngleXSpeed = 0;
                                    }else if ((j+1)==offsetY) {
                                        animationAngleYSpeed = -moveSpeed;
                                        animationAngleXSpeed = 0;
                                    }
                                    dropsCreate(touchX, touchY,10);
                                    if (isGameSound) {
                                        moveSound.play();
                                    }
                                }
                                // After the first tile hit, adjacent or not, both loops end; a tap
                                // on a non-adjacent tile does nothing.
                                i=j=PUZZLE_DIVISION; //breking for loops
                            }
                        }
                    }
                }
            }
        }

        drawDrops();

        spriteBatch.end();
        spriteBatch.disableBlending();
    }

    /**
     * Each drop starts up to width/6 px right of and above the point, up to width/40 px larger
     * than the base size, with the base speed; nextInt throws IllegalArgumentException for a bound
     * below 1, so width must be at least 40.
     */
    private void dropsCreate(float touchX, float touchY,int dropNumber) {
        for (int i=0;i<dropNumber;i++){
            drops.add(new Drop( touchX+ Math.abs(random.nextInt((int) (width/6))), touchY+Math.abs(random.nextInt((int) (width/6))), dropW + Math.abs(random.nextInt((int) (width/40))), dropH + Math.abs(random.nextInt((int) (width/40))), dropTexture[Math.abs(random.nextInt(NUMBER_OF_DROPS))%NUMBER_OF_DROPS] , dropSpeed));
        }
    }

    /**
     * Each frame a drop grows 3 px each way and its speed rises by 1, so from start speed 1 it has
     * fallen 1, 3, 6, 10 px after 1 to 4 frames.
     */
    private void drawDrops() {

        for (int i=0;i<drops.size();i++){
            spriteBatch.draw(drops.get(i).dropTexture, drops.get(i).dropX, drops.get(i).dropY, drops.get(i).dropW, drops.get(i).dropH);
            drops.get(i).dropW +=3;
            drops.get(i).dropH +=3;
            drops.get(i).dropY -= drops.get(i).dropSpeed;
            drops.get(i).dropSpeed +=1;
            if ( drops.get(i).dropY <0 ){
                // Stepping i back keeps the drop that shifts into slot i from being skipped; a
                // drop leaves once it falls below y 0.
                drops.remove(i--);
                dropSpeed = height / 600;
            }
        }
    }

    /**
     * Frames the rectangle with four strips of thickness gape inside its edges; a gape of 0 draws
     * nothing visible.
     */
    public void drawCustomRect(float x, float y, float w, float h, float gape){
        spriteBatch.draw(borderTexture, x,y,w,gape);
        spriteBatch.draw(borderTexture, x,y,gape,h);
        spriteBatch.draw(borderTexture, x,y+h-gape,w,gape);
        spriteBatch.draw(borderTexture, x+w-gape,y,gape,h);
    }

    private void drawGamwWinText(){
        // Text is centred by subtracting half its width and adding half its height, since
        // BitmapFont draws from the top of the text; WON sits at mid screen, the prompt at a
        // quarter height.
        font2.draw(spriteBatch, "WON", ((width+2*padding)/2)-(font2.getBounds("WON").width/2), ((height+2*padding)/2)+(font2.getBounds("WON").height/2));
        font.draw(spriteBatch, "TAP TO RETURN", ((width+2*padding)/2)-(font.getBounds("TAP TO RETURN").width/2), ((height+2*padding)/4)+(font.getBounds("TAP TO RETURN").height/2));
        // Keeps a single drop falling from a random x along the top while the text is shown.
        if ( drops.size() == 0  ) {
            dropsCreate( Math.abs(random.nextInt((int) width)), height,1 );
        }
    }

    /**
     * The answer is trimmed and cut to 10 characters; cancelling leaves the name unchanged.
     */
    public void playerRename(){
        Gdx.input.getTextInput(new Input.TextInputListener() {
            @Override
            public void input(String s) {
                playerName = s.trim();
                if ( playerName.length() > 10 ) playerName = playerName.substring(0,10);
            }

            @Override
            public void canceled() {

            }
        }, titleDialogBox, playerName);
    }

    /**
     * While sliding, coverX/10 truncated changes by one per frame, so every third frame ten drops
     * spray from near the cover's right edge at mid height.
     */
    private void drawGamwWin() {
        spriteBatch.draw(gamewincoverTexture, coverX, coverY, width+2*padding, height+2*padding);
        if ( coverX<0 && ( (int)(coverX/10)%3 == 0) ) {
            dropsCreate( coverX+width , height/2, 10 );
        }

    }

    /**
     * Labels are centred at a quarter and three quarters of the width and at (height-width)*3/4 +
     * padding + width, the middle of the strip above the board, each in a 5 px frame.
     */
    private void drawBanner() {
        // Zero-padded to three digits, e.g. 7 prints as 007; counts above 999 print in full.
        String moves = "MOVES : " + String.format("%03d", puzzleMove);
        drawCustomRect( width/4 + padding - (font.getBounds(moves).width/2)-5 , (height-width)*3/4 + padding - (font.getBounds(moves).height/2) + width-5 , (font.getBounds(moves).width+10) , (font.getBounds(moves).height+10), 5);
        drawCustomRect( width*3/4 + padding - (font.getBounds(playerName).width/2)-5 , (height-width)*3/4 + padding - (font.getBounds(playerName).height/2) + width-5 , (font.getBounds(playerName).width+10) , (font.getBounds(playerName).height+10), 5);
        font.draw(spriteBatch, moves, (width/4+padding) - (font.getBounds(moves).width/2), (height-width)*3/4+padding + width + (font.getBounds(moves).height/2));
        font.draw(spriteBatch, playerName, (width*3/4+padding) - (font.getBounds(playerName).width/2), (height-width)*3/4+padding + width + (font.getBounds(playerName).height/2));
    }

    /**
     * Every tile but the blank is drawn inset by puzzle_gape in its cell, with row j placed
     * PUZZLE_DIVISION-1-j cells above the board bottom.
     */
    private void drawPuzzles() {
        spriteBatch.draw(puzzleBoardBackgroundTexture, padding, ((height-width)/2)+padding, width, width);
        drawCustomRect( padding, ((height-width)/2)+padding, width, width, puzzle_gape);
        for (int i=0;i<PUZZLE_DIVISION;i++){
            for (int j=0;j<PUZZLE_DIVISION;j++){
                if ( !(i==offsetX && j==offsetY) ){    //this is for the blank location of puzzle
                    // The offset grows by the speed each frame, so a slide lasts about cell size
                    // over moveSpeed frames, e.g. 16 frames for a 160 px cell at speed 10.
                    if ( playAnimation && (i == replaceX) && (j == replaceY) ) {   //animation in side
                        //this is for selected puzzle tile
                        spriteBatch.draw(puzzleBoardTextureRegion[i][j], (width * i / PUZZLE_DIVISION) + padding + puzzle_gape + animationAngleX, (((height - width) / 2) + padding) + (width * (PUZZLE_DIVISION - 1 - j) / PUZZLE_DIVISION) + puzzle_gape + animationAngleY, (width / PUZZLE_DIVISION) - puzzle_gape*2, (width / PUZZLE_DIVISION) - puzzle_gape*2);
                        //this is for covering selected puzzle tile
                        spriteBatch.draw(animationcoverTexture, (width * i / PUZZLE_DIVISION) + padding + puzzle_gape + animationAngleX, (((height - width) / 2) + padding) + (width * (PUZZLE_DIVISION - 1 - j) / PUZZLE_DIVISION) + 2 + animationAngleY, (width / PUZZLE_DIVISION) - puzzle_gape*2, (width / PUZZLE_DIVISION) - puzzle_gape*2);
                        animationAngleX += animationAngleXSpeed;
                        animationAngleY += animationAngleYSpeed;
                        // The win check runs only here, after each completed move.
                        if (Math.abs(animationAngleX) >= (width / PUZZLE_DIVISION) || Math.abs(animationAngleY) >= (width / PUZZLE_DIVISION)) {
                            swap();
                            playAnimation = false;
                            if (isGameEnd()) {
                                // With the blank off the board every cell draws, so the whole
                                // image shows; the value returned by setHiScore is kept in
                                // gameScoreIndex.
                                offsetX = offsetY = -5;
                                isGameWin = true;
                                gameScoreIndex = FileHandlers.setHiScore(puzzleMove, playerName);
                            }
                        }
                    } else {
                        spriteBatch.draw(puzzleBoardTextureRegion[i][j], (width * i / PUZZLE_DIVISION) + padding + puzzle_gape, (((height - width) / 2) + padding) + (width * (PUZZLE_DIVISION - 1 - j) / PUZZLE_DIVISION) + puzzle_gape, (width / PUZZLE_DIVISION) - puzzle_gape*2, (width / PUZZLE_DIVISION) - puzzle_gape*2);
                        drawCustomRect((width * i / PUZZLE_DIVISION) + padding, (((height - width) / 2) + padding) + (width * (PUZZLE_DIVISION - 1 - j) / PUZZLE_DIVISION), (width / PUZZLE_DIVISION), (width / PUZZLE_DIVISION), puzzle_gape);
                    }
                }
            }
        }
    }

    /**
     * Releases the textures, fonts and sound loaded here; render must not be called afterwards.
     */
    public void dispose() {
        puzzleMainTexture.dispose();
        puzzleBoardBackgroundTexture.dispose();
        gamewincoverTexture.dispose();
        animationcoverTexture.dispose();
        borderTexture.dispose();
        swapTextureRegion.getTexture().dispose();

        for (int i=0;i<tempTextureRegion.length;i++){
            for (int j=0;j<tempTextureRegion[i].length;j++){
                tempTextureRegion[i][j].getTexture().dispose();
            }
        }

        for (int i=0;i<puzzleBoardTextureRegion.length;i++){
            for (int j=0;j<puzzleBoardTextureRegion[i].length;j++){
                puzzleBoardTextureRegion[i][j].getTexture().dispose();
            }
        }

        for (int i=0;i<dropTexture.length;i++){
            dropTexture[i].dispose();
        }
        font.dispose();
        font2.dispose();
        for (int i=0;i<drops.size();i++){
            drops.get(i).dropTexture.dispose();
        }
        drops.clear();

        moveSound.dispose();
    }

    /**
     * Empty, so layout keeps the sizes computed in the constructor.
     */
    public void setSize(int w, int h){

    }

}
