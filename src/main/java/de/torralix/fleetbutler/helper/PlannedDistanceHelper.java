/*
 * Offers a fixed list of thirteen planned-distance choices in kilometres, both as display labels
 * and as a lookup from a value to its position.
 */
package de.torralix.fleetbutler.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class PlannedDistanceHelper {

    /**
     * Return possible values for planned distance. Unit is kilometers
     * @return ArrayList with Integer
     */
    private static ArrayList<Integer> getPlannedDistanceValues() {
        return new ArrayList<>(Arrays.asList(20, 40, 60, 80, 100, 150, 200, 300, 400, 600, 1000, 1500, 2000));
    }

    public static CharSequence[] getPlannedDistanceStringValues() {

        ArrayList<Integer> integers = getPlannedDistanceValues();
        String[] result = new String[integers.size()];

        for (Integer value : integers) {
            // indexOf finds the right slot because the values are distinct; 150 becomes "150 km"
            // at index 5.
            result[integers.indexOf(value)] = String.format(Locale.getDefault(), "%d %s", value, "km");
        }

        return result;
    }

    public static int getIndexOfPlannedDistanceValue(int plannedDistance) {
        ArrayList<Integer> integers = getPlannedDistanceValues();

        for (Integer value : integers) {
            // Unboxes the Integer for a numeric comparison; a value not in the list, such as 50,
            // returns -1.
            if(value == plannedDistance)
                return integers.indexOf(value);
        }

        return -1;
    }

}
