/*
 * Places walls, ground strips and collectible points ahead of the players along the x axis of a
 * Box2D world. Every body is created once in the constructor and parked at x = -GENERATE_LINE.
 * After that the bodies are reused in ring-buffer order instead of being allocated during play.
 * The caller calls generateWall with the farthest player x and then generatePoint. generateWall
 * updates lastWallPosition and distance and raises a flag, and generatePoint reads those to centre
 * a point pattern between the two newest walls.
 */
package com.selrivan.lubvsdub.gamecontrolers;

import com.selrivan.lubvsdub.box2dobjects.Point;
import com.selrivan.lubvsdub.box2dobjects.PowerPoint;
import com.selrivan.lubvsdub.box2dobjects.Wall;
import com.selrivan.lubvsdub.extra.Constant;
import com.selrivan.lubvsdub.extra.GroundSpritePosition;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.World;

public class WorldGenerator {

    /**
     * Offset ahead of the tracked position at which new walls are placed; stored positions exclude
     * it and it is added back when placing bodies.
     */
    private final float GENERATE_LINE;
    private boolean generatePoint = false;
    /**
     * distance is the gap between the two newest walls; it is read by generatePoint to find their
     * midpoint.
     */
    private float minDistance, distance;
    /**
     * lastWallPosition is the newest wall's x minus GENERATE_LINE, so it is compared directly with
     * player positions.
     */
    private float maxDistance, lastWallPosition;
    /**
     * Static copies of the constructor's min and max; setMinDistance and setMaxDistance change
     * only the instance fields.
     */
    public static float MIN_DIST, MAX_DIST;
    private GroundSpritePosition[] ground;
    private Wall wallBodys[];
    /**
     * Next ring index, shared by wallBodys and ground so each wall and its ground strip use the
     * same slot.
     */
    private int changedWall = 0;
    /**
     * generatedWallType is the inclusive upper bound for the random wall type, starting at
     * Wall.WALL_SMALL.
     */
    private int lastWallType, generatedWallType = Wall.WALL_SMALL;
    private int[] playersType;
    /**
     * Inclusive range from which each power point's type is drawn.
     */
    private int generatePower[] = new int[]{1, 4};


    /**
     * Constructor
     *
     * @param world
     * @param min          minimum distance between walls
     * @param max          maximum distance between walls
     * @param generateLine distance in front of player where will new walls generated
     * @param players      array of players type which indicates count of players and their abilities
     */
    public WorldGenerator(World world, float min, float max, float generateLine, int players[]) {
        maxDistance = max;
        minDistance = min;
        playersType = players;
        MIN_DIST = this.minDistance;
        MAX_DIST = this.maxDistance;
        lastWallPosition = 0;
        GENERATE_LINE = generateLine;
        //create array of walls
        wallBodys = new Wall[2 * ((int) (GENERATE_LINE * 1.5f / min))];
        ground = new GroundSpritePosition[wallBodys.length];
        // Point pool is 2 × walls × players, for example 12 walls and 2 players give 48. When more
        // points are placed, the oldest slots are overwritten.
        pointBodys = new Point[2 * wallBodys.length * players.length];
        powerPointBodys = new PowerPoint[pointBodys.length];

        for (int i = 0; i < wallBodys.length; i++) {
            // Pooled bodies start parked behind the origin until generateWall or a create method
            // moves them.
            wallBodys[i] = new Wall(world, -GENERATE_LINE, Wall.WALL_DOWN);
            ground[i] = new GroundSpritePosition(-GENERATE_LINE, Math.abs(GENERATE_LINE) * 2f + max / 2f);
        }
        for (int i = 0; i < pointBodys.length; i++) {
            pointBodys[i] = new Point(world, -GENERATE_LINE, 0, Constant.POINT_RADIUS, 0);
        }
        for (int i = 0; i < powerPointBodys.length; i++) {
            powerPointBodys[i] = new PowerPoint(world, -GENERATE_LINE, 0, 1, 0);
        }
    }

    /**
     * generate and set wall for array position
     *
     * @param farthestPointX player farthest distance
     */
    public void generateWall(float farthestPointX) {
        // Waits until the farthest player has passed the newest wall by minDistance. For example,
        // lastWallPosition 10 and min 5 need farthestPointX of at least 15.
        if (lastWallPosition + minDistance > farthestPointX) {
            return;
        }

        // Example: GENERATE_LINE 20, lastWallPosition 10, random gap 7 gives xPosition 37.
        float xPosition = GENERATE_LINE + lastWallPosition + MathUtils.random(minDistance, maxDistance);
        // Both ends are inclusive, so any type from 0 to generatedWallType can appear.
        lastWallType = MathUtils.random(0, generatedWallType);

        //change wall position and type
        wallBodys[changedWall].changeWallType(lastWallType, xPosition);
        //setting ground position
        ground[changedWall++].setNewGround(lastWallPosition + Wall.propWidthLarge / 2 + GENERATE_LINE, xPosition - lastWallPosition - GENERATE_LINE - Wall.propWidthLarge);

        //set next position to change wall
        if (changedWall == wallBodys.length) {
            changedWall = 0;
        }
        // Both values drop the GENERATE_LINE offset again. In the example distance becomes 7 and
        // lastWallPosition becomes 17.
        distance = xPosition - GENERATE_LINE - lastWallPosition;
        lastWallPosition = xPosition - GENERATE_LINE;
        // Allows exactly one generatePoint call to place a pattern for this wall.
        generatePoint = true;
    }


    private Point[] pointBodys;
    private int changedPoint = 0;
    private PowerPoint[] powerPointBodys;
    private int changePowerPoint = 0;

    /**
     * generate point or power point on random position between 2 walls
     */
    public void generatePoint() {
        if (!generatePoint) {
            return;
        }
        // Cleared at once so repeated calls place nothing until the next wall is generated.
        generatePoint = false;
        // Roll 1–100: 1–4 power point (4%), 5–14 five points (10%), 15–34 three points (20%),
        // 35–64 one point (30%), 65–100 nothing (36%).
        int pointType = MathUtils.random(1, 100);
        if (pointType < 5) {
            // Midpoint of the two newest walls. In the example, 17 + 20 - 7/2 = 33.5, halfway
            // between 30 and 37.
            createPowerPoint(lastWallPosition + GENERATE_LINE - distance / 2.0f);
        } else if (pointType < 15) {
            createFivePoint(lastWallPosition + GENERATE_LINE - distance / 2.0f);
        } else if (pointType < 35) {
            createThreePoint(lastWallPosition + GENERATE_LINE - distance / 2.0f);
        } else if (pointType < 65) {
            createOnePoint(lastWallPosition + GENERATE_LINE - distance / 2.0f);
        }
    }

    /**
     * Create one point on random position Y
     *
     * @param xPosition
     */
    private void createOnePoint(float xPosition) {
        float generateOn;
        if (MathUtils.random(0, 1) == 1) {
            generateOn = Constant.POINT_POSITION;
        } else {
            generateOn = -Constant.POINT_POSITION;
        }
        // Player 0 gets the randomly chosen side; every other player gets the mirrored y.
        for (int playerTyp = 0; playerTyp < playersType.length; playerTyp++) {
            createPoint(xPosition, playerTyp == 0 ? generateOn * 0.3f : -generateOn * 0.3f, playersType[playerTyp]);
        }
    }

    /**
     * Create three point in line
     *
     * @param xPosition
     */
    private void createThreePoint(float xPosition) {
        float generateOn;
        if (MathUtils.random(0, 1) == 1) {
            generateOn = Constant.POINT_POSITION;
        } else {
            generateOn = -Constant.POINT_POSITION;
        }
        for (int playerTyp = 0; playerTyp < playersType.length; playerTyp++) {
            // Outer points sit at 0.75 and the middle at 0.85 of POINT_POSITION, so the three form
            // a shallow arc.
            createPoint(xPosition - 1.225f, playerTyp == 0 ? generateOn * 0.75f : -generateOn * 0.75f, playersType[playerTyp]);
            createPoint(xPosition, playerTyp == 0 ? generateOn * 0.85f : -generateOn * 0.85f, playersType[playerTyp]);
            createPoint(xPosition + 1.225f, playerTyp == 0 ? generateOn * 0.75f : -generateOn * 0.75f, playersType[playerTyp]);
        }
    }

    /**
     * Generate five point in line
     *
     * @param xPosition
     */
    private void createFivePoint(float xPosition) {
        float generateOn;
        if (MathUtils.random(0, 1) == 1) {
            generateOn = Constant.POINT_POSITION;
        } else {
            generateOn = -Constant.POINT_POSITION;
        }
        for (int playerTyp = 0; playerTyp < playersType.length; playerTyp++) {
            // Heights 0.85, 0.95, 1, 0.95, 0.85 of POINT_POSITION make a five-point arc peaking at
            // the centre.
            createPoint(xPosition - 2.2749999f, playerTyp == 0 ? generateOn * 0.85f : -generateOn * 0.85f, playersType[playerTyp]);
            createPoint(xPosition - 1.225f, playerTyp == 0 ? generateOn * 0.95f : -generateOn * 0.95f, playersType[playerTyp]);
            createPoint(xPosition, playerTyp == 0 ? generateOn : -generateOn, playersType[playerTyp]);
            createPoint(xPosition + 1.225f, playerTyp == 0 ? generateOn * 0.95f : -generateOn * 0.95f, playersType[playerTyp]);
            createPoint(xPosition + 2.2749999f, playerTyp == 0 ? generateOn * 0.85f : -generateOn * 0.85f, playersType[playerTyp]);
        }
    }

    /**
     * create single point and set to position
     *
     * @param xPosition
     * @param yPosition
     * @param playerTyp
     */
    private void createPoint(float xPosition, float yPosition, int playerTyp) {
        // Reuses the next pooled point and wraps the index at the end of the pool.
        pointBodys[changedPoint++].changePointType(xPosition, yPosition, playerTyp);
        if (changedPoint == pointBodys.length) {
            changedPoint = 0;
        }
    }

    /**
     * Generate power point with random type
     *
     * @param xPosition
     */
    private void createPowerPoint(float xPosition) {
        float generateOn;
        if (MathUtils.random(0, 1) == 1) {
            generateOn = Constant.POINT_POSITION;
        } else {
            generateOn = -Constant.POINT_POSITION;
        }

        for (int playerTyp = 0; playerTyp < playersType.length; playerTyp++) {
            // One power point per player, each with its own random type in the inclusive
            // generatePower range.
            powerPointBodys[changePowerPoint++].changePowerPointType(xPosition, playerTyp == 0 ? generateOn : -generateOn, MathUtils.random(generatePower[0], generatePower[1]));
            if (changePowerPoint == powerPointBodys.length) {
                changePowerPoint = 0;
            }
        }
    }

    /*
                getter and setter
     */

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setMinDistance(float minDistance) {
        this.minDistance = minDistance;
    }

    public float getMaxDistance() {
        return this.maxDistance;
    }

    public float getMinDistance() {
        return this.minDistance;
    }

    public void setGeneratedWallType(int generatedType) {
        generatedWallType = generatedType;
    }

    /**
     * Both bounds are inclusive and are read on each power point creation.
     */
    public void setGeneratePower(int from, int to) {
        generatePower[0] = from;
        generatePower[1] = to;
    }


    /**
     * Returns the live pooled arrays, which later generate calls keep modifying.
     */
    public GroundSpritePosition[] getGround() {
        return ground;
    }

    public Point[] getPoints() {
        return pointBodys;
    }

    public Wall[] getWalls() {
        return wallBodys;
    }

    public PowerPoint[] getPowerPoints() {
        return powerPointBodys;
    }
}
