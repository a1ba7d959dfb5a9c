/*
 * Parses one techinfo document into an infobit store, then reads the bound items back and uses
 * them. main builds a parser and attaches the shared store, an empty Acl, an entity supplier that
 * opens system IDs as URLs, and a control that prints every event and continues. Only when parse
 * returns true does it fetch a formula, three units and an info group by infobit name through
 * read, which decodes the stored bytes of each infobit's actual version. It then shows the formula
 * in two locales, evaluates it for a marathon distance and time, and compares the group's stored
 * distance with that same argument.
 */
import com.cyteto.infobit.InfobitManager;
import com.cyteto.infobit.data.Acl;
import com.cyteto.techinfo.data.DataImpl;
import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.Formula;
import com.cyteto.techinfo.data.InfoGroup;
import com.cyteto.techinfo.data.InfoGroupProperty;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.TechValue;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.ControlAction;
import com.cyteto.techinfo.parse.EntitySupplier;
import com.cyteto.techinfo.parse.ParseControl;
import com.cyteto.techinfo.parse.ParseEvent;
import com.cyteto.techinfo.parse.TechInfoParser;
import com.cyteto.techinfo.parse.TechInfoParserImpl;
import com.cyteto.techinfo.store.TechInfoImpl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Locale;

/**
 * Parses a techinfo document into the stand-in infobit store, reads the
 * bound bags back and evaluates the bound formula.
 */
public class Example {

    /**
     * Shared by main, which fills it through the parser, and by read, which fetches from it; both
     * must use this same instance or read finds nothing.
     */
    static InfobitManager store = new InfobitManager();

    public static void main(String[] args) throws Exception {
        // Falls back to the sample document when no path is passed as the first argument.
        File doc = new File(args.length > 0 ? args[0] : "example/sample.xml");

        TechInfoParser parser = TechInfoParserImpl.createParser();
        parser.setInfobitManager(store);
        parser.setInfobitAcl(new Acl());
        // External entities such as image files are opened by treating the system ID as a URL; an
        // I/O failure returns null instead of throwing.
        parser.setEntitySupplier(new EntitySupplier() {
            public InputStream resolve(String systemId) {
                try {
                    return new URL(systemId).openStream();
                } catch (IOException e) {
                    return null;
                }
            }
        });
        // Both callbacks print the event and return CONTINUE, so no event stops the parse.
        parser.setControl(new ParseControl() {
            public ControlAction parseEventOccured(ParseEvent pe) {
                return print(pe);
            }
            public ControlAction infoOccured(ParseEvent pe) {
                return print(pe);
            }
        });

        InputStream in = new FileInputStream(doc);
        // The document URI is the base system ID, so relative entity names in the document resolve
        // next to the document file.
        boolean ok = parser.parse(doc.toURI().toString(), in);
        in.close();
        System.out.println("parse: " + ok);
        // A false result means errors were reported, and bound infobits may not have been stored,
        // so the reads below are skipped by exiting.
        if (!ok)
            System.exit(1);

        // Each cast depends on what the sample document binds at that infobit name; other content
        // there raises ClassCastException.
        Formula speed = (Formula) read("formulas/speed");
        Unit km = (Unit) read("units/km");
        Unit h = (Unit) read("units/h");
        Unit mps = (Unit) read("units/m-per-s");

        // available() gives the bytes readable without blocking, printed here as the image size.
        DisplayedMath d = speed.getDisplay(Locale.ENGLISH);
        System.out.println("formula: " + d.getPlainAlternative()
            + " (image " + d.getImageType() + ", "
            + d.retrieveImageData().available() + " bytes); de: "
            + speed.getDisplay(Locale.GERMANY).getPlainAlternative());

        // 42.195 km is 42195 m and 2.000 h is 7200 s; 42195 / 7200 gives 5.860416..., the value
        // EvaluateTest expects for the same arguments.
        TechNumber[] arguments = {
            DataImpl.getCreator().createTechNumber(km, new BigDecimal("42.195")),
            DataImpl.getCreator().createTechNumber(h, new BigDecimal("2.000")),
        };
        TechNumber v = speed.evaluate(arguments, mps);
        // setScale(3) keeps three decimals, so 5.860416... prints as 5.860 in the English display
        // of the m/s unit.
        System.out.println("speed(42.195 km, 2.000 h) = " + v.setScale(3).getValue() + " "
            + v.getUnit().getDisplay(Locale.ENGLISH).getPlainAlternative());

        InfoGroup marathon = (InfoGroup) read("groups/marathon");
        // Members are keyed by the member key in the document; get returns null for an unknown
        // key, and the next line would then throw NullPointerException.
        InfoGroupProperty distance = (InfoGroupProperty) marathon.getMembers().get("distance");
        TechValue value = (TechValue) distance.getMember();
        // compareTo works across units, as ContentTest shows for 1 km against 1000.0 m, so the
        // note appears whenever the stored distance is the same length as arguments[0], whatever
        // its unit.
        System.out.println("marathon " + distance.getDescription(Locale.GERMANY) + ": "
            + value.getNumber().getValue() + " "
            + value.getNumber().getUnit().getDisplay(null).getPlainAlternative()
            + (value.getNumber().compareTo(arguments[0]) == 0 ? " (the distance given above)" : ""));
    }

    /**
     * Decodes the named infobit's actual version back into its techinfo content by reading its
     * bytes with a new manager.
     */
    static Object read(String infobit) throws Exception {
        byte[] data = store.getInfobit(infobit).getActualVersion().getData();
        return TechInfoImpl.createManager().read(new ByteArrayInputStream(data)).getContent();
    }

    /**
     * Prints line:col: category: message and always returns CONTINUE.
     */
    static ControlAction print(ParseEvent pe) {
        System.out.println(pe.getLocation().getLine() + ":" + pe.getLocation().getCol() + ": "
            + pe.getCategory().getName() + ": " + pe.getMessage());
        return ControlAction.CONTINUE;
    }
}
