package alrinix.gcc.constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Collects distinct lower-case orderings of a word by recursively choosing each remaining
 * character; the set and counter persist across calls, and storing stops once 5051 are held,
 * though recursion still visits every ordering.
 */
public class AnagramGenerator {
    HashSet<String> results = new HashSet<>();
    int count = 0;
    private void permute(String prefix, String word) {
        int n = word.length();
        if (n == 0) {
            if (count > 5050) return;
            if (results.add(prefix)) count++;
        } else {
            for (int i = 0; i < n; i++)
                permute(prefix + word.charAt(i), word.substring(0, i) + word.substring(i+1, n));
        }
    }
    public List<String> getAnagrams(String word) {
        permute("", word.substring(0, word.length()).toLowerCase());
        return new ArrayList<>(results);
    }
}
