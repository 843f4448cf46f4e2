/*
 * Runs the logic of a 10 by 10 tile board kept in game.grid, where row 0 is the bottom row and
 * each cell is 48 pixels. update maps a tap to a cell and hands Spring, Cannon and Mine taps to
 * the tile's activate. collectAt flood-fills same-kind neighbours to preview points, and
 * removeMatched, removeAt or explodeAt then empty cells, pull each column down and close empty
 * columns leftward. Scores go to the shared ScoreTable.instance. When isStuck reports no pair
 * left, the leftover bonus is added, and update clears the rest of the board, shows the summary
 * and decides win or loss. collectAt must run before removeMatched, which consumes matched,
 * removedCount and hasBomb.
 */
package com.game.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.utils.Array;
import com.game.core.board.model.BoardTile;
import com.game.core.board.model.ScoreTable;
import com.game.item.Cannon;
import com.game.item.Mine;
import com.game.item.ResultBanner;
import com.game.item.Spring;
import com.game.item.Switch;
import com.game.online.battle.ChallengeScreen;
import com.game.dialog.Dialog;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import app.util.SortUtils;

import java.util.ArrayList;

public final class Board {
	
	/**
	 * Filled by tryCollect with only the Spring, Cannon and Switch tiles reached. removeMatched
	 * reads it and clears it, and explodeAt also clears it.
	 */
	public ArrayList<BoardTile> matched = new ArrayList<BoardTile>();
	
	/**
	 * Raw list used by explodeAt to gather the distinct tiles in the 3 by 3 block. It is cleared
	 * at the start and end of each explosion.
	 */
	private ArrayList neighbors = new ArrayList();
	
	GameBoard game;
	
	/**
	 * Read by update to start the end-of-level delay. It is set by stepFalling on reaching cell
	 * (0,0), and by isStuck when the bottom-left three cells are empty.
	 */
	public  boolean settled;
	
	/**
	 * Refilled by gatherPieces with every tile still on the board.
	 */
	private Array pieceList = new Array();
	
	/**
	 * True when a Cannon is among the tiles being removed. It is passed to ScoreTable.addScore and
	 * pointsFor.
	 */
	private boolean hasBomb=false;
	
	/**
	 * Seconds counted toward the next 0.4 s step in stepFalling. It is zeroed each time a tile
	 * above row 0 is cleared.
	 */
	private float dropTimer ;
	
	/**
	 * Number of tiles reached by the last flood fill, plain tiles included. It drives the preview,
	 * the score and the tier counters, and is zeroed by collectAt, playAnimations, explodeAt and
	 * removeMatched.
	 */
	public int removedCount = 0;
	
	/**
	 * Chooses the "x2" suffix in the points preview. Set when a Cannon is tapped or reached by the
	 * flood fill.
	 */
	public boolean doubleScore;
		
	/**
	 * Seconds since settled became true. update waits until it passes 1.5 before judging the
	 * level.
	 */
	float elapsed = 0.0f;
	
	// Set once the level-end summary lines have been given their animation.
	private boolean scoreShown;
	
	
	public Board(GameBoard game){
		
		this.game=game;
		
		settled = false;
		
	}
	
	 /**
	  * Recursion between this and tryCollect forms a flood fill over the four orthogonal
	  * neighbours. The start cell is only counted if a neighbour leads back to it.
	  */
	 private void collectAdjacent(int row, int col, int kind) {
		  tryCollect(row + 1, col, kind);
		  tryCollect(row - 1, col, kind);
		  tryCollect(row, col - 1, kind);
		  tryCollect(row, col + 1, kind);
		 }
	 
	 // Tears down the finished board and starts the next level, or shows the final message after the last one.
	 static void startNextLevel(Board board) {
		 // Releases the batch, the grid and the effects before the level number changes, so
		 // initialize rebuilds them from scratch. Example: on level 3 with lastLevel 3 the level
		 // becomes 4, which fails the check and shows the dialog instead.
		 board.game.controller = null;
		 board.game.batch.dispose();
		 board.game.fpsLabel.clear();
		 board.game.dispose();
		 board.game.grid = null;
		 // colorEffects is indexed by tile kind; indices 0 to 4 are released here.
		 for (int i = 0; i < 5; i++) {
			 board.game.colorEffects[i].dispose();
			 board.game.colorEffects[i] = null;
		 }
		 board.game.fireEffect.dispose();
		 ScoreTable.instance.setLevel(ScoreTable.instance.getLevel() + 1);
		 if (ScoreTable.instance.getLevel() <= ScoreTable.instance.getLastLevel()) {
			 board.game.initialize();
		 } else {
			 board.game.game.backgroundStage.addActor(new Dialog("关卡已经全部打完", new RetryExitListener(board)));
		 }
	 }
	 
	 /**
	  * Restarts the 1.5 s wait that update counts after settled.
	  */
	 static void resetElapsed(Board board) {
		 board.elapsed = 0.0f;
	 }
	 
	 /**
	  * Clears the leftover tiles one at a time at the end of a level. The first non-empty cell
	  * above row 0 is cleared only once dropTimer passes 0.4 s, and each earlier call just adds
	  * delta and returns. Tiles in row 0 are cleared with no wait, so once rows 1 to 9 are empty
	  * the whole bottom row goes in one call.
	  */
	 private void stepFalling (float delta){

			// Scans from the top row and right column down, so the top-right tile goes first and
			// (0,0) is reached last.
			for (int r =9 ; r >=0; r--) {

				for (int c =9 ; c >=0; c--) {

					if (game.grid[r][c] != null) {
						if (r != 0) {
							
							// Returning here ends the frame's work. Other tiles wait for later
							// calls.
							if(dropTimer < 0.4f){
								
								float time = delta;

								dropTimer += time;
								
								return;
							}else
								dropTimer=0.0f;
						}
						// Clearing (0,0) is the last step of the scan, so settled marks the board
						// as emptied.
						if (r == 0 && c == 0) {

							settled = true;
						}

						// Springs and Cannons start the colour effect for their kind at the cell's
						// pixel position, for example (c=3, r=0) gives (144, 0).
						if (game.grid[r][c] instanceof Spring) {

							game.colorEffects[game.grid[r][c].kind].start();

							game.colorEffects[game.grid[r][c].kind]
									.setPosition((int) c * 48, (int) r * 48);
						} else if (game.grid[r][c] instanceof Cannon) {
							game.colorEffects[game.grid[r][c].kind].start();

							game.colorEffects[game.grid[r][c].kind]
									.setPosition((int) c * 48, (int) r * 48);
						}

						SoundPlayer.instance.playSound(SoundAssets
								.getInstance().sounds.destroyAllStar);

						game.grid[r][c] = null;

						game.fireEffect.start();

						// The fire effect is placed at a random x from 100 to 400, at a fixed
						// height of 650.
						int xRandom = MathUtils.random(100, 400);

						game.fireEffect.setPosition(xRandom, 650.0f);
					}

				}
			}

		}
	 
	 

	 /**
	  * Cells off the board, already blinking (blinkCount not 0) or already in matched stop the
	  * fill. So does a kind that differs from the target, unless it is the wildcard kind 6.
	  */
	 private void tryCollect(int row, int col, int kind) {
		  if (row < 0 || row > 9 || col < 0 || col > 9) {
		   return;
		  }
		
		   if (game.grid[row][col] == null||game.grid[row][col].blinkCount!=0||matched.contains(game.grid[row][col])) {
		   return;
		  }

		  // kind 6 matches any colour
		  if (game.grid[row][col].kind != kind) {
		   if(game.grid[row][col].kind != 6){
		    return;
		   }
		  }
		  
		  // Counted before the type check, so plain tiles raise removedCount even though they
		  // never enter matched.
		  removedCount++;
		  
		  // Only the three special tile types are activated and added to matched. A reached Cannon
		  // also sets doubleScore.
		  if(game.grid[row][col] instanceof Spring){
			  ((Spring)game.grid[row][col]).activate();
			 
			  if(!matched.contains(game.grid[row][col]))
		    matched.add((Spring)game.grid[row][col]);
		  }else if(game.grid[row][col] instanceof Cannon){
			  doubleScore=true;
			  ((Cannon)game.grid[row][col]).activate();
			  if(!matched.contains(game.grid[row][col]))
			     matched.add((Cannon)game.grid[row][col]);
		  }else if(game.grid[row][col] instanceof Switch){
			 
			  ((Switch)game.grid[row][col]).activate();
			 
			  if(!matched.contains(game.grid[row][col]))
			     matched.add((Switch)game.grid[row][col]);
		 }
		  
		  // Continues the fill from this cell with the original kind, so a wildcard tile does not
		  // change the colour being followed.
		  collectAdjacent(row, col, kind);
		 }
	 
	 /**
	  * Takes column first, unlike explodeAt and collectAt. It removes one tile, drops the tiles
	  * above it and, if the column is now empty, slides the columns to its right one step left.
	  */
	 public final void removeAt(int col, int row){
		 
		 
		 // Hides the points preview that collectAt showed.
		 game.game.digitDisplay.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.1f, Interpolation.circle), Actions.visible(false)));
		 	doubleScore=false;
		 	if(game.grid[row][col] instanceof Cannon)
		 		doubleScore=true;
		 	
		 	// Deactivates every tile still marked blinkCount 1 and zeroes removedCount, cancelling
		 	// any pending selection.
		 	game.controller.playAnimations();
		 	
			if (game.grid[row][col] != null) {

				game.grid[row][col] = null;

					// Each tile above moves down one row, its actor slides 48 px down over 0.6 s
					// and its row field is updated. Row 9 ends empty.
					for (int i = row; i < 9; i++) {

						game.grid[i][col] = game.grid[i + 1][col];

						if (game.grid[i][col] != null) {

							game.grid[i][col].addAction(Actions.moveBy(0,
									-48.0f, 0.6f));
							game.grid[i][col].removeAction(new MoveByAction());

							game.grid[i][col].row = i;
						}

						game.grid[i + 1][col] = null;
					}
			}

			
			// Clears the flag that update checks before previewing a Spring or Cannon.
			game.busy = false;
			
			// an emptied column shifts the columns to its right one step left
			if (row == 0
					&& game.grid[0][col] == null
					&& game.grid[1][col] == null
					&& game.grid[2][col] == null
					&& game.grid[3][col] == null
					&& game.grid[4][col] == null
					&& game.grid[5][col] == null
					&& game.grid[6][col] == null
					&& game.grid[7][col] == null
					&& game.grid[8][col] == null
					&& game.grid[9][col] == null) {

				// Column s takes column s+1 for s = col to 8. Tiles get their new col and a 48 px
				// slide left, and column 9 ends empty.
				for (int s = col; s < 9; s++) {

					for (int i = 0; i < 10; i++) {

						game.grid[i][s] = game.grid[i][s + 1];

						if (game.grid[i][s] != null) {
							game.grid[i][s].col = s;
							
							game.grid[i][s].addAction(Actions.moveBy(-48.0f,
									0, 0.6f));
							game.grid[i][s].removeAction(new MoveByAction());
						}

						game.grid[i][s + 1] = null;
					}
				}
			}
		 // With no removable pair left, tilesLeft is recounted and the bonus for 10 or fewer tiles
		 // is added once here.
		 if(isStuck()){
			 
			 // gatherPieces stores the number of tiles left as tilesLeft. With 3 tiles left,
			 // getLeftoverBonus(3) is added to the score. More than 10 left adds nothing.
			 gatherPieces();
			  int tilesLeft = ScoreTable.instance.getTilesLeft();
			  if(tilesLeft <= 10 ){
				   int score=ScoreTable.instance.getLeftoverBonus(tilesLeft) + ScoreTable.instance.getScore();
				   ScoreTable.instance.setScore(score);
			  }
			  else{
			   ScoreTable.instance.setScore(ScoreTable.instance.getScore());
			  
			  }
			 }  
	 }
	 
		/**
		 * Same teardown as startNextLevel, but it restarts from level 1 with the score at 0 before
		 * initialize rebuilds the board.
		 */
		public final void reset() {

			game.controller = null;

			game.batch.dispose();

			game.fpsLabel.clear();

			game.dispose();

			game.grid = null;

			for (int i = 0; i < 5; i++) {
				game.colorEffects[i].dispose();
				game.colorEffects[i] = null;

			}
			game.fireEffect.dispose();

			

			ScoreTable.instance.setLevel(1);
			ScoreTable.instance.setScore(0);

			game.initialize();
		}
		
		/**
		 * Every Spring, Cannon or Switch with blinkCount 1 is deactivated, then the flood-fill
		 * count is zeroed.
		 */
		public final void playAnimations() {
			
			for(int r = 0; r < 10; r++){
			  for(int c = 0; c < 10; c++){
			   if(game.grid[r][c] != null && game.grid[r][c].blinkCount == 1){
			    
			    if(game.grid[r][c] instanceof Spring){
			     
			     ((Spring)game.grid[r][c]).deactivate();
			     
			    }else if(game.grid[r][c] instanceof Cannon){
			     
			     ((Cannon)game.grid[r][c]).deactivate();
			    }else if(game.grid[r][c] instanceof Switch){
			     
			     ((Switch)game.grid[r][c]).deactivate();
			    }
			    
			   }
			  }
			 }
			
			removedCount=0;
			 
		}
		
		
		/**
		 * Removes the 3 by 3 block centred on (row, col), scores it by tile count and a Cannon
		 * flag, and runs the stuck check. The work after the gathering is done through
		 * game.controller's fields.
		 */
		public final void explodeAt(int row, int col) {

			neighbors.clear();
			
			removedCount=0;

			// Offsets cover the centre and its eight neighbours. Cells off the board are skipped,
			// so a corner tap at (0,0) gathers at most four tiles.
			int[][] cells = { { (row + 1), (col - 1) }, { (row + 1), (col) },
					{ (row + 1), (col + 1) }, { (row), (col - 1) },
					{ (row), (col) }, { (row), (col + 1) },
					{ (row - 1), (col - 1) }, { (row - 1), (col) },
					{ (row - 1), (col + 1) } };

			for (int i = 0; i < cells.length; i++) {
				if (cells[i][0] < 0 || cells[i][0] > 9 || cells[i][1] < 0
						|| cells[i][1] > 9) {
					continue; // invalid
				}

				if (game.grid[cells[i][0]][cells[i][1]] == null
						|| neighbors
								.contains(game.grid[cells[i][0]][cells[i][1]])) {
					continue;
				}

				neighbors.add(game.grid[cells[i][0]][cells[i][1]]);
			}
			
			// From here on neighbors, hasBomb and matched are read through game.controller, so
			// they are this board's own only when the controller is this instance.
			Board controller = game.controller;
			
			 controller.hasBomb=false;

				// Each entry is {col, row} of a gathered tile.
				int[][] blocks = new int [controller.neighbors.size()][2];
				
				for(int j=0 ;j<controller.neighbors.size();j++){
					blocks [j][0]=((BoardTile)controller.neighbors.get(j)).col;
					blocks [j][1]=((BoardTile)controller.neighbors.get(j)).row;
					if(controller.neighbors.get(j) instanceof Cannon)
						 controller.hasBomb=true;
				}
				
				
				// Holds 0 to 9 in order, with index 0 left at Java's default 0.
				final int[] ORDER = (int[])new int[10];
				ORDER[1] = 1;
				ORDER[2] = 2;
				ORDER[3] = 3;
				ORDER[4] = 4;
				ORDER[5] = 5;
				ORDER[6] = 6;
				ORDER[7] = 7;
				ORDER[8] = 8;
				ORDER[9] = 9;
				
			 
				// Order matters because each removal shifts its column down. With (6,5), (5,5) and
				// (4,5) in one column, taking row 6 first leaves the lower two untouched, but
				// taking row 4 first drops the tile from row 5 into row 4, so the row-5 entry then
				// removes the tile that started in row 6.
				SortUtils.sortByKeys(blocks, ORDER);
				
				
				for(int k=0; k <blocks.length;k++){
					
					int x=blocks[k][0];
					
					int y=blocks[k][1];
					
					// A cell already emptied by an earlier shift is skipped.
					if(controller.game.grid[y][x]!=null){
				
				controller.game.grid[y][x]=null;
				
				for(int i=y;i<10-1;i++){
					
					controller.game.grid[i][x]=controller.game.grid[i+1][x];
					
					if(controller.game.grid[i][x]!=null){
						
						if(controller.game.grid[i][x] instanceof Cannon){
							
							// Cannons slide over 20 s, all other tiles over 0.6 s.
							controller.game.grid[i][x].addAction(Actions.moveBy(0, -48.0f, 20f));
							controller.game.grid[i][x].removeAction(new MoveByAction());
							controller.game.grid[i][x].row = i;
							
						}else{
							
							controller.game.grid[i][x].addAction(Actions.moveBy(0, -48.0f, 0.6f));
							controller.game.grid[i][x].removeAction(new MoveByAction());
							controller.game.grid[i][x].row = i;
						}
						
					}
					
					controller.game.grid[i+1][x]=null;
				}
					}
				
				// Only a removal from row 0 can leave the whole column empty here. Then the
				// columns to the right shift left as in removeAt.
				if (y == 0
						&& controller.game.grid[0][x] == null
						&& controller.game.grid[1][x] == null
						&& controller.game.grid[2][x] == null
						&& controller.game.grid[3][x] == null
						&& controller.game.grid[4][x] == null
						&& controller.game.grid[5][x] == null
						&& controller.game.grid[6][x] == null
						&& controller.game.grid[7][x] == null
						&& controller.game.grid[8][x] == null
						&& controller.game.grid[9][x] == null) {

					for (int s = x; s < 9; s++) {

						for (int i = 0; i < 10; i++) {

							controller.game.grid[i][s] = controller.game.grid[i][s + 1];

							if (controller.game.grid[i][s] != null) {
								if(controller.game.grid[i][s] instanceof Cannon){
									controller.game.grid[i][s].col = s;
									controller.game.grid[i][s].addAction(Actions.moveBy(-48.0f, 0, 20f));
									controller.game.grid[i][s].removeAction(new MoveByAction());
								}else{
									controller.game.grid[i][s].col = s;
									controller.game.grid[i][s].addAction(Actions.moveBy(-48.0f, 0, 0.6f));
									controller.game.grid[i][s].removeAction(new MoveByAction());
								}
							}

							controller.game.grid[i][s + 1] = null;
						}
					}
				}
				
				}
				
				
				// Scores the gathered count, which is fixed before any shift, so cells refilled by
				// falling tiles do not change it.
				if (controller.neighbors.size() > 0)
					   ScoreTable.instance.addScore(controller.neighbors.size(), controller.hasBomb);
				
				
				controller.matched.clear();
				
				controller.neighbors.clear();
				
			


				// Same leftover bonus as in removeAt.
				if(controller.isStuck()){
				
					controller.gatherPieces();
					  int tilesLeft = ScoreTable.instance.getTilesLeft();
					  if(tilesLeft <= 10 ){
						   int score=ScoreTable.instance.getLeftoverBonus(tilesLeft) + ScoreTable.instance.getScore();
						   ScoreTable.instance.setScore(score);
					  }
					  else{
					   ScoreTable.instance.setScore(ScoreTable.instance.getScore());
					  
					  }
					 }
		}
		
		
		/**
		 * Removes the tiles left in matched by collectAt, scores them, shows a banner for big
		 * results, adds the leftover bonus if stuck and counts the move in a size tier.
		 */
		public final void removeMatched() {

			game.game.digitDisplay
					.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f,
							0.1f, Interpolation.circle), Actions.visible(false)));

			 hasBomb=false;
			 
				// Records the {col, row} of each matched tile and sets hasBomb if any is a Cannon.
				int[][] blocks = new int [matched.size()][2];
				
				for(int j=0 ;j<matched.size();j++){
					blocks [j][0]=((BoardTile)matched.get(j)).col;
					blocks [j][1]=((BoardTile)matched.get(j)).row;
					if(matched.get(j) instanceof Cannon)
						hasBomb=true;
				}
				
				
				final int[] ORDER = (int[])new int[10];
				ORDER[1] = 1;
				ORDER[2] = 2;
				ORDER[3] = 3;
				ORDER[4] = 4;
				ORDER[5] = 5;
				ORDER[6] = 6;
				ORDER[7] = 7;
				ORDER[8] = 8;
				ORDER[9] = 9;
				
			 
				SortUtils.sortByKeys(blocks, ORDER);
				
				
				for(int k=0; k <blocks.length;k++){
					
					int x=blocks[k][0];
					
					int y=blocks[k][1];
					
				
				// Only cells still holding a tile marked blinkCount 1 are removed. Anything that
				// playAnimations already deactivated is left in place.
				if(game.grid[y][x]!=null&&game.grid[y][x].blinkCount==1){
				
				game.grid[y][x]=null;
				
				for(int i=y;i<10-1;i++){
					
					game.grid[i][x]=game.grid[i+1][x];
					
					if(game.grid[i][x]!=null){
						
						// Cannons slide over 20 s. Springs, Mines and Switches slide over 0.6 s.
						if(game.grid[i][x] instanceof Cannon){
							
							game.grid[i][x].addAction(Actions.moveBy(0, -48.0f, 20f));
							game.grid[i][x].removeAction(new MoveByAction());
							game.grid[i][x].row = i;
							
						}else if(game.grid[i][x] instanceof Spring){
							
							game.grid[i][x].addAction(Actions.moveBy(0, -48.0f, 0.6f));
							game.grid[i][x].removeAction(new MoveByAction());
							game.grid[i][x].row = i;
							
						}else if(game.grid[i][x] instanceof Mine){
							
							game.grid[i][x].addAction(Actions.moveBy(0, -48.0f, 0.6f));
							game.grid[i][x].removeAction(new MoveByAction());
							game.grid[i][x].row = i;
							
						}else if(game.grid[i][x] instanceof Switch){
							
							game.grid[i][x].addAction(Actions.moveBy(0, -48.0f, 0.6f));
							game.grid[i][x].removeAction(new MoveByAction());
							game.grid[i][x].row = i;
							
						}else{
							// other tiles leave the cell above untouched
							continue;
						}
						
					}
					
					game.grid[i+1][x]=null;
				}
				
				}
				
				if (y == 0
						&& game.grid[0][x] == null
						&& game.grid[1][x] == null
						&& game.grid[2][x] == null
						&& game.grid[3][x] == null
						&& game.grid[4][x] == null
						&& game.grid[5][x] == null
						&& game.grid[6][x] == null
						&& game.grid[7][x] == null
						&& game.grid[8][x] == null
						&& game.grid[9][x] == null) {

					for (int s = x; s < 9; s++) {

						for (int i = 0; i < 10; i++) {

							game.grid[i][s] = game.grid[i][s + 1];

							if (game.grid[i][s] != null) {
								if(game.grid[i][s] instanceof Cannon){
									game.grid[i][s].col = s;
									game.grid[i][s].addAction(Actions.moveBy(-48.0f, 0, 20f));
									game.grid[i][s].removeAction(new MoveByAction());
								}else{
									game.grid[i][s].col = s;
									game.grid[i][s].addAction(Actions.moveBy(-48.0f, 0, 0.6f));
									game.grid[i][s].removeAction(new MoveByAction());
								}
							}

							game.grid[i][s + 1] = null;
						}
					}
				}
				
				
				
				}
				
				// Scored with removedCount from the fill, which also counts plain tiles, not just
				// matched.size().
				ScoreTable.instance.addScore(removedCount, hasBomb);
				
				
				// A move whose points, with the Cannon flag, reach 2000 adds a ResultBanner of
				// type 1.
				if(ScoreTable.pointsFor(removedCount, hasBomb)>=2000){
					
					game.game.hudStage.addActor(new ResultBanner(1, null));
					
				}
				
				matched.clear();
				

				if(isStuck()){
				
				gatherPieces();
				  int tilesLeft = ScoreTable.instance.getTilesLeft();
				  if(tilesLeft <= 10 ){
					   int score=ScoreTable.instance.getLeftoverBonus(tilesLeft) + ScoreTable.instance.getScore();
					   ScoreTable.instance.setScore(score);
				  }
				  else{
				   ScoreTable.instance.setScore(ScoreTable.instance.getScore());
				  
				  }
				 }
				
				// Each size from 8 to 15 has its own counter, and 16 or more also counts as tier
				// 8. Example: 11 tiles raises tier 4, which showScore reports as 8 + 3 = 11
				// removed.
				switch(  removedCount ){

				case 0:

				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				   break;

				case 8:
					ScoreTable.instance.setTier1Count(ScoreTable.instance.getTier1Count() + 1);
				 break;

				case 9:
				    ScoreTable.instance.setTier2Count(ScoreTable.instance.getTier2Count() + 1);
				 break;

				case 10:
				 ScoreTable.instance.setTier3Count(ScoreTable.instance.getTier3Count() + 1);
				 break;

				case 11:
				   ScoreTable.instance.setTier4Count(ScoreTable.instance.getTier4Count() + 1);
				 break;

				case 12:
				 ScoreTable.instance.setTier5Count(ScoreTable.instance.getTier5Count()+1);
				 break;

				case 13:
				  ScoreTable.instance.setTier6Count(ScoreTable.instance.getTier6Count() + 1);
				   break;

				case 14:
				  ScoreTable.instance.setTier7Count(ScoreTable.instance.getTier7Count() + 1); 
				 break;

				case 15:
				    ScoreTable.instance.setTier8Count(ScoreTable.instance.getTier8Count() + 1); 
				 break;

				default:
				 if(removedCount >=16)
				  ScoreTable.instance.setTier8Count(ScoreTable.instance.getTier8Count() + 1); 
				 break;
				}
				
				// Zeroed so the next collectAt starts its count from nothing.
				removedCount=0;
				
				
		}
		
		
		/**
		 * Handles one tap per frame and, once the board is stuck and play has ended, runs the
		 * end-of-level sequence.
		 */
		public final void update(float delta){
			
			// justTouched restricts this to the first frame of a touch, so holding a finger does
			// not repeat the action.
			if((Gdx.input.isTouched()&&Gdx.input.justTouched()))  {
				
				// Taps are handled only when the input multiplexer holds more than two processors.
				if(game.game.inputMultiplexer.size()>2){

					int coordx = Gdx.input.getX();

					int coordy = Gdx.input.getY();

					Vector2 point = new Vector2(coordx, coordy);

					point = game.game.overlayStage.screenToStageCoordinates(point);

					// Keeps the point strictly inside the 480 by 480 board, so the division below
					// gives 0 to 9.
					if (point.x>0&&point.y<480&&point.x<480&&point.y>0) {
						
						
						// Example: stage point (130, 200) gives col 2 and row 4.
						final int col = (int) (point.x / 48.0f);

						final int row = (int) (point.y / 48.0f);
						
						
						if(game.grid[row][col]==null){
							return;
						}
						
						// While busy, the first tap on a Spring or Cannon only previews the points
						// for one tile, doubled for a Cannon. The next tap goes to activate.
						if (game.busy && (game.grid[row][col] instanceof Spring || game.grid[row][col] instanceof Cannon)) {
							game.busy = false;
							game.hammer.useAt(col, row);
							
							game.game.digitDisplay.setVisible(true);
						    
							doubleScore=false;
							
							if(game.grid[row][col] instanceof Cannon)
								doubleScore=true;
							
							if(doubleScore)
							game.game.digitDisplay.setText(ScoreTable.pointsFor(1)+"x2");
							else{
								
								game.game.digitDisplay.setText(ScoreTable.pointsFor(1)+"");
							}
							
							game.game.digitDisplay
									.addAction(Actions.sequence(Actions.scaleTo(1.2f,
											1.2f, 0.1f, Interpolation.circle)));
							
							
							
							}else if(game.grid[row][col] instanceof Spring){
								
								// activate receives stage pixel coordinates, not the cell indices.
								game.grid[row][col].activate((int) point.x, (int) point.y);
								
							}else if(game.grid[row][col] instanceof Cannon){
								game.grid[row][col].activate((int) point.x, (int) point.y);
								
							}else if(game.grid[row][col].kind == 5) {
							          if(game.grid[row][col] instanceof Mine)
							            game.grid[row][col].activate((int) point.x, (int) point.y);
							           
							   
							   }
							  
						
					}
				
			  }
			}
			
			 
			
			// playing is set to true below, so this end sequence stops once the result is decided.
			// Removing backgroundStage from the multiplexer takes it out of input handling.
			if(isStuck()&&!(game.game.playing)) {
				game.game.inputMultiplexer.removeProcessor(game.game.backgroundStage);
				// Runs every frame until the board is cleared; showScore also runs every frame.
				stepFalling(delta);
				
				showScore();
					if(settled){
	
						elapsed+=delta;
						// Waits 1.5 s of accumulated delta after settling before judging the
						// level.
						if(elapsed<=1.5f)
							return;
						game.game.playing=true;
						// Levels count from 1. Once level reaches lastLevel, the next level starts
						// directly without the score check.
						if(ScoreTable.instance.getLevel()>= ScoreTable.instance.getLastLevel()){
							
							// At or past lastLevel, returnToRanking runs and the required score is
							// not checked.
							game.game.returnToRanking();
							
						}else{
							
							// Meeting getRequiredScore for the current level wins: the result is
							// reported, the win sound plays and a ResultBanner of type 2 is added
							// with a BoardEndListener.
							if(ScoreTable.instance.getScore()>=  ScoreTable.instance.getRequiredScore(ScoreTable.instance.getLevel())){
							  ChallengeScreen.reportScore(ScoreTable.instance.getScore(), ScoreTable.instance.computePoints());
							  
							  elapsed=0;
								 
								 SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.win);
							  
							  game.game.hudStage.addActor(new ResultBanner(2, new BoardEndListener (this)));
							   
							 }else{
								
								  ChallengeScreen.reportScore(ScoreTable.instance.getScore(), ScoreTable.instance.computePoints());	  
								  
								 // A loss clears the HUD first, so only the type 3 ResultBanner
								 // with its BoardClearListener remains.
								 game.game.playing=true;
								 game.game.hudStage.clear();
										
									
									SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.lose);
									
								 game.game.hudStage.addActor(new ResultBanner(3, new BoardClearListener(this)));
								 
								 elapsed=0;
								 
								  
								  return ;
							}
							
						}
					
						  
					}
			}
			
		}
		
		/**
		 * Previews a selection. It resets the selection state, flood-fills from the tile's kind,
		 * and shows pointsFor(removedCount), with "x2" if a Cannon was reached. Example: a fill
		 * reaching 5 tiles including a Cannon shows pointsFor(5) followed by "x2".
		 */
		public final void collectAt(int row, int col) {
			  matched.clear();
			  doubleScore=false;
			 
			 removedCount=0;
			  
			 // The tapped cell must hold a tile, or reading its kind fails.
			 collectAdjacent(row, col, game.grid[row][col].kind);
			 
			 
			 game.game.digitDisplay.setVisible(true);
			    
				
				if(doubleScore)
				game.game.digitDisplay.setText(ScoreTable.pointsFor(removedCount)+"x2");
				else{
					
					game.game.digitDisplay.setText(ScoreTable.pointsFor(removedCount)+"");
				}
				
				// Scales the display to 1.2. removeMatched and removeAt scale it back to 1 and
				// hide it.
				game.game.digitDisplay
						.addAction(Actions.sequence(Actions.scaleTo(1.2f,
								1.2f, 0.1f, Interpolation.circle)));
			 
			 
		}
		
		 /**
		  * Each non-zero tier gets one label, taking indices from the count of such tiers
		  * downward. With three tiers set, they use labels 2, 1 and 0. It runs every frame of the
		  * ending, and the lines get their rise and fade on the first run only.
		  */
		 private void showScore() {
			    // Index i holds the number of moves that removed 8 + i tiles, matching the
			    // counters set in removeMatched.
			    int[] tiers = {
			    ScoreTable.instance.getTier1Count(), ScoreTable.instance.getTier2Count(), 
			    ScoreTable.instance.getTier3Count(), ScoreTable.instance.getTier4Count(), ScoreTable.instance.getTier5Count(), 
			    ScoreTable.instance.getTier6Count(), ScoreTable.instance.getTier7Count(), ScoreTable.instance.getTier8Count() };
			    int last = 0;
			    for (int i = 0; i < tiers.length; i++) {
			    if (tiers[i] > 0) { 
			     last = last + 1;
			    }
			    }
			    
			    for (int i = 0; i < tiers.length; i++) {
			    // The extra checks repeat tiers[i] > 0, and last cannot exceed 8 with eight tiers,
			    // so only non-zero tiers take a label.
			    if(tiers[i] > 0 && last <= 8 && tiers[i] > 0 && tiers[i] != 0){
			     last = last - 1;
			     
			     if(last <= 0)
			      last = 0;
			     
			     game.game.hudStage.addActor(game.game.lineLabels[last]);
			     // The line shows the tile count 8 + i and the number of times that count was
			     // reached.
			     game.game.lineLabels[last].setText("本关同时消灭" + (8 + i) + "个星星" + tiers[i] + "次");
			     if(!scoreShown)
			      game.game.lineLabels[last].addAction(Actions.sequence(Actions.moveBy(0, 3, 1),Actions.alpha(0, 1),Actions.alpha(1, 5)));
			     
			    }
			    }
			    scoreShown = true;
			    
			    
			    game.game.messageLabel.setVisible(true);
			    game.game.hintLabel.setVisible(true);
			    // Shows computePoints as the coin reward.
			    game.game.hintLabel.setText(""+"奖励金币:"+ScoreTable.instance.computePoints());
			  
			    // tilesLeft is the tile count left by gatherPieces. From 1 to 9 tiles, the
			    // stage bonus is shown, and an empty board shows 2000.
			    if( ScoreTable.instance.getTilesLeft()>0 && ScoreTable.instance.getTilesLeft()<10){
			    	
			        game.game.messageLabel.setText("奖励分数:" + ScoreTable.instance.leftoverBonuses.get(ScoreTable.instance.getTilesLeft()));
			    }else{
			     game.game.messageLabel.setText("奖励分数: " + 0);
			    }
			    
			    if(ScoreTable.instance.getTilesLeft() == 0){
			     game.game.messageLabel.setVisible(true);
			     game.game.messageLabel.setText("奖励分数: " + 2000);
			     
			    }

			   }
		
		
		
		/**
		 * Counts the tiles still on the board into tilesLeft, which the bonus lookups use as an
		 * index.
		 */
		private void gatherPieces() {
		 // The count restarts at 0, so repeated calls do not add up.
		 ScoreTable.instance.setTilesLeft(0);
		 pieceList.clear();

		    for (int i = 0; i < 10; i++) {
		       for(int j = 0; j < 10; j++) {
		     if (game.grid[i][j] != null) {
		       pieceList.add(game.grid[i][j]);
		       ScoreTable.instance.setTilesLeft(ScoreTable.instance.getTilesLeft() + 1);
		      }
		    }
		     }
		  }
		
		
		
		// True when no two neighbouring tiles can be removed together any more.
		private boolean isStuck() {

			// Any vertical or horizontal pair of the same kind, or a pair where either tile is a
			// Mine or a Switch, still counts as a move, and the method returns false at the first
			// one.
			for (int r = 0; r < 10; r++) {

				for (int c = 0; c < 10; c++) {
					
					if((r < 9  && game.grid[r][c]!=null&&game.grid[r + 1][c]!=null&&(game.grid[r][c].kind==game.grid[r+1][c].kind||game.grid[r][c] instanceof Mine||game.grid[r+1][c] instanceof Mine||game.grid[r][c] instanceof Switch||game.grid[r+1][c] instanceof Switch))||(c <9 && game.grid[r][c]!=null&&game.grid[r][c + 1]!=null&&(game.grid[r][c].kind==game.grid[r][c +1].kind||game.grid[r][c] instanceof Mine||game.grid[r][c +1] instanceof Mine||game.grid[r][c] instanceof Switch||game.grid[r][c + 1]  instanceof Switch)))
					
						return false;
						
				}
			}
			
			// Only reached when stuck. The bottom-left three cells being empty also marks the
			// board as settled.
			if(game.grid[0][0]==null&&game.grid[0][1]==null&&game.grid[1][0]==null){
				
				settled=true; 

			}
			
			return true;
		}

		
		
}
