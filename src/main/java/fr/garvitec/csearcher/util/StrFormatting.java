package fr.garvitec.csearcher.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StrFormatting {
    // one decimal, e.g. "12.3"; Locale.ROOT keeps the dot whatever the system locale
    public static final DecimalFormat distance = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
}
