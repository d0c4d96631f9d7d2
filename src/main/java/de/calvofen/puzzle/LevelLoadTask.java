package de.calvofen.puzzle;

/**
 * Applies the permanent pieces listed in the level lines, starting at index 2.
 */
final class LevelLoadTask implements Runnable {
    private final String[] lines;
    private MainActivity activity;

    LevelLoadTask(MainActivity activity, String[] lines) {
        super();
        this.activity = activity;
        this.lines = lines;
    }

    @Override
    public final void run() {
        int n = 2;
        while (n < this.lines.length) {
            // Comma fields: 1 and 2 are the coordinates, 3 the type, 4 the colour, 5 the
            // direction. A "#" in field 1 skips the line.
            String[] fields = this.lines[n].split(",");
            if (!fields[1].equals("#")) {
                int x = Integer.parseInt(fields[1]);
                int y = Integer.parseInt(fields[2]);
                // A type containing "perma" places a piece, and "spiegel" wins if both words
                // appear. Each placement decrements movesLeft and tokensLeft and refreshes the move
                // count.
                if (fields[3].contains("perma")) {
                    String type = "";
                    if (fields[3].contains("pfeil")) {
                        type = "pfeil";
                    }
                    if (fields[3].contains("spiegel")) {
                        type = "spiegel";
                    }
                    String color = fields[4];
                    String direction = fields[5];
                    this.activity.placeMove(x, y, type, color, direction);
                    this.activity.movesLeft = this.activity.movesLeft - 1;
                    this.activity.tokensLeft = this.activity.tokensLeft - 1;
                    this.activity.updateDisplay();
                }
            }
            ++n;
        }
    }
}
