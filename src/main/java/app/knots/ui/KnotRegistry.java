/*
 * Builds a fixed catalogue of Knot entries once, when the class is first initialised, and looks
 * them up by string key. Each entry is built from a lowercase key, several string, drawable and
 * string-array resource ids, one of five shared group strings and an ordered array of picture file
 * names. Lookups go through findKnot, which scans the shared static list from the front. The R
 * constants are plain ints, so a renamed or deleted resource fails the build instead of failing a
 * lookup.
 */
package app.knots.ui;

import com.caldaren.usefulfishingknots.R;

import java.util.ArrayList;

/**
 * Abstract with only static members, so it is never created with new; all use goes through the
 * class itself.
 */
public abstract class KnotRegistry {

    /**
     * List of knots, 43 entries in alphabetical key order. The reference is final,
     * but the list is not wrapped. Any caller can still add, remove or reorder entries, and
     * findKnot sees those changes.
     */
    public static final ArrayList<Knot> knots;

    static {
        // The static block runs once, on first use of the class, and the JVM's
        // class-initialisation lock makes other threads wait until all the adds below finish, so
        // no caller sees a half-filled list.
        ArrayList<Knot> arrayList = new ArrayList();
        // The field is set before the entries are added, which is harmless because no other code
        // can read it until this block completes. If any constructor call below throws,
        // initialisation fails and every later use of KnotRegistry throws NoClassDefFoundError.
        knots = arrayList;
        // Argument order for every entry: key, the key's string, its -deep string, its drawable,
        // its -description string, its -instructions array, a group string, its -short string,
        // then picture files. Index 0; six names, where the first and last are the same file and
        // numbered steps sit between, as in every array in this block.
        arrayList.add(new Knot("alberto", R.string.alberto, R.string.albertodeep, R.drawable.alberto, R.string.albertodescription, R.array.albertoinstructions, R.string.LineToLine, R.string.albertoshort, new String[]{"alberto.jpg", "alberto1.jpg", "alberto2.jpg", "alberto3.jpg", "alberto4.jpg", "alberto.jpg"}));
        // Index 1; seven names, steps 1 to 5 between the two copies of albright.jpg.
        arrayList.add(new Knot("albright", R.string.albright, R.string.albrightdeep, R.drawable.albright, R.string.albrightdescription, R.array.albrightinstructions, R.string.LineToLine, R.string.albrightshort, new String[]{"albright.jpg", "albright1.jpg", "albright2.jpg", "albright3.jpg", "albright4.jpg", "albright5.jpg", "albright.jpg"}));
        // Index 2; one of the three Reel entries, with centauri and unireel.
        arrayList.add(new Knot("arbor", R.string.arbor, R.string.arbordeep, R.drawable.arbor, R.string.arbordescription, R.array.arborinstructions, R.string.Reel, R.string.arborshort, new String[]{"arbor.jpg", "arbor1.jpg", "arbor2.jpg", "arbor3.jpg", "arbor.jpg"}));
        // Index 3 and the longest array: 17 names, steps 1 to 15 between the two copies of
        // australian.jpg, so any screen paging through pictures must cope with at least 17.
        arrayList.add(new Knot("australian", R.string.australian, R.string.australiandeep, R.drawable.australian, R.string.australiandescription, R.array.australianinstructions, R.string.Loops, R.string.australianshort, new String[]{"australian.jpg", "australian1.jpg", "australian2.jpg", "australian3.jpg", "australian4.jpg", "australian5.jpg", "australian6.jpg", "australian7.jpg", "australian8.jpg", "australian9.jpg", "australian10.jpg", "australian11.jpg", "australian12.jpg", "australian13.jpg", "australian14.jpg", "australian15.jpg", "australian.jpg"}));
        // Index 4; one of the 12 LineToLine entries, the second largest group after Hook.
        arrayList.add(new Knot("blood", R.string.blood, R.string.blooddeep, R.drawable.blood, R.string.blooddescription, R.array.bloodinstructions, R.string.LineToLine, R.string.bloodshort, new String[]{"blood.jpg", "blood1.jpg", "blood2.jpg", "blood3.jpg", "blood4.jpg", "blood5.jpg", "blood.jpg"}));
        arrayList.add(new Knot("bristol", R.string.bristol, R.string.bristoldeep, R.drawable.bristol, R.string.bristoldescription, R.array.bristolinstructions, R.string.LineToLine, R.string.bristolshort, new String[]{"bristol.jpg", "bristol1.jpg", "bristol2.jpg", "bristol3.jpg", "bristol.jpg"}));
        arrayList.add(new Knot("centauri", R.string.centauri, R.string.centaurideep, R.drawable.centauri, R.string.centauridescription, R.array.centauriinstructions, R.string.Reel, R.string.centaurishort, new String[]{"centauri.jpg", "centauri1.jpg", "centauri2.jpg", "centauri3.jpg", "centauri4.jpg", "centauri5.jpg", "centauri.jpg"}));
        // Index 7; the first Hook entry, and Hook is the largest group with 18 of the 43 entries.
        arrayList.add(new Knot("domhof", R.string.domhof, R.string.domhofdeep, R.drawable.domhof, R.string.domhofdescription, R.array.domhofinstructions, R.string.Hook, R.string.domhofshort, new String[]{"domhof.jpg", "domhof1.jpg", "domhof2.jpg", "domhof3.jpg", "domhof.jpg"}));
        arrayList.add(new Knot("doublefishermans", R.string.doublefishermans, R.string.doublefishermansdeep, R.drawable.doublefishermans, R.string.doublefishermansdescription, R.array.doublefishermansinstructions, R.string.LineToLine, R.string.doublefishermansshort, new String[]{"doublefishermans.jpg", "doublefishermans1.jpg", "doublefishermans2.jpg", "doublefishermans3.jpg", "doublefishermans4.jpg", "doublefishermans.jpg"}));
        // Index 9; one of the seven Loops entries.
        arrayList.add(new Knot("dropperloop", R.string.dropperloop, R.string.dropperloopdeep, R.drawable.dropperloop, R.string.dropperloopdescription, R.array.dropperloopinstructions, R.string.Loops, R.string.dropperloopshort, new String[]{"dropperloop.jpg", "dropperloop1.jpg", "dropperloop2.jpg", "dropperloop3.jpg", "dropperloop4.jpg", "dropperloop5.jpg", "dropperloop6.jpg", "dropperloop.jpg"}));
        arrayList.add(new Knot("dropshotknot", R.string.dropshotknot, R.string.dropshotknotdeep, R.drawable.dropshotknot, R.string.dropshotknotdescription, R.array.dropshotknotinstructions, R.string.Hook, R.string.dropshotknotshort, new String[]{"dropshotknot.jpg", "dropshotknot1.jpg", "dropshotknot2.jpg", "dropshotknot3.jpg", "dropshotknot4.jpg", "dropshotknot5.jpg", "dropshotknot.jpg"}));
        // Index 11; nine names with steps 1 to 7, tied with fgknot for third longest.
        arrayList.add(new Knot("dropshotrig", R.string.dropshotrig, R.string.dropshotrigdeep, R.drawable.dropshotrig, R.string.dropshotrigdescription, R.array.dropshotriginstructions, R.string.Hook, R.string.dropshotrigshort, new String[]{"dropshotrig.jpg", "dropshotrig1.jpg", "dropshotrig2.jpg", "dropshotrig3.jpg", "dropshotrig4.jpg", "dropshotrig5.jpg", "dropshotrig6.jpg", "dropshotrig7.jpg", "dropshotrig.jpg"}));
        arrayList.add(new Knot("easysnell", R.string.easysnell, R.string.easysnelldeep, R.drawable.easysnell, R.string.easysnelldescription, R.array.easysnellinstructions, R.string.Hook, R.string.easysnellshort, new String[]{"easysnell.jpg", "easysnell1.jpg", "easysnell2.jpg", "easysnell3.jpg", "easysnell4.jpg", "easysnell5.jpg", "easysnell.jpg"}));
        arrayList.add(new Knot("eggloop", R.string.eggloop, R.string.eggloopdeep, R.drawable.eggloop, R.string.eggloopdescription, R.array.eggloopinstructions, R.string.Hook, R.string.eggloopshort, new String[]{"eggloop.jpg", "eggloop1.jpg", "eggloop2.jpg", "eggloop3.jpg", "eggloop4.jpg", "eggloop5.jpg", "eggloop6.jpg", "eggloop.jpg"}));
        arrayList.add(new Knot("eyecrosser", R.string.eyecrosser, R.string.eyecrosserdeep, R.drawable.eyecrosser, R.string.eyecrosserdescription, R.array.eyecrosserinstructions, R.string.Hook, R.string.eyecrossershort, new String[]{"eyecrosser.jpg", "eyecrosser1.jpg", "eyecrosser2.jpg", "eyecrosser3.jpg", "eyecrosser4.jpg", "eyecrosser5.jpg", "eyecrosser.jpg"}));
        arrayList.add(new Knot("eyeless", R.string.eyeless, R.string.eyelessdeep, R.drawable.eyeless, R.string.eyelessdescription, R.array.eyelessinstructions, R.string.Hook, R.string.eyelessshort, new String[]{"eyeless.jpg", "eyeless1.jpg", "eyeless2.jpg", "eyeless3.jpg", "eyeless4.jpg", "eyeless.jpg"}));
        arrayList.add(new Knot("fgknot", R.string.fgknot, R.string.fgknotdeep, R.drawable.fgknot, R.string.fgknotdescription, R.array.fgknotinstructions, R.string.LineToLine, R.string.fgknotshort, new String[]{"fgknot.jpg", "fgknot1.jpg", "fgknot2.jpg", "fgknot3.jpg", "fgknot4.jpg", "fgknot5.jpg", "fgknot6.jpg", "fgknot7.jpg", "fgknot.jpg"}));
        arrayList.add(new Knot("homerrhodeloop", R.string.homerrhodeloop, R.string.homerrhodeloopdeep, R.drawable.homerrhodeloop, R.string.homerrhodeloopdescription, R.array.homerrhodeloopinstructions, R.string.Loops, R.string.homerrhodeloopshort, new String[]{"homerrhodeloop.jpg", "homerrhodeloop1.jpg", "homerrhodeloop2.jpg", "homerrhodeloop3.jpg", "homerrhodeloop4.jpg", "homerrhodeloop.jpg"}));
        arrayList.add(new Knot("improvedclinch", R.string.improvedclinch, R.string.improvedclinchdeep, R.drawable.improvedclinch, R.string.improvedclinchdescription, R.array.improvedclinchinstructions, R.string.Hook, R.string.improvedclinchshort, new String[]{"improvedclinch.jpg", "improvedclinch1.jpg", "improvedclinch2.jpg", "improvedclinch3.jpg", "improvedclinch4.jpg", "improvedclinch5.jpg", "improvedclinch6.jpg", "improvedclinch.jpg"}));
        arrayList.add(new Knot("jansik", R.string.jansik, R.string.jansikdeep, R.drawable.jansik, R.string.jansikdescription, R.array.jansikinstructions, R.string.Hook, R.string.jansikshort, new String[]{"jansik.jpg", "jansik1.jpg", "jansik2.jpg", "jansik3.jpg", "jansik4.jpg", "jansik5.jpg", "jansik.jpg"}));
        arrayList.add(new Knot("jknot", R.string.jknot, R.string.jknotdeep, R.drawable.jknot, R.string.jknotdescription, R.array.jknotinstructions, R.string.LineToLine, R.string.jknotshort, new String[]{"jknot.jpg", "jknot1.jpg", "jknot2.jpg", "jknot3.jpg", "jknot4.jpg", "jknot5.jpg", "jknot.jpg"}));
        arrayList.add(new Knot("knotless", R.string.knotless, R.string.knotlessdeep, R.drawable.knotless, R.string.knotlessdescription, R.array.knotlessinstructions, R.string.Hook, R.string.knotlessshort, new String[]{"knotless.jpg", "knotless1.jpg", "knotless2.jpg", "knotless3.jpg", "knotless4.jpg", "knotless5.jpg", "knotless.jpg"}));
        // Index 22; the first of the three Stopper entries, the others being stevedore and
        // unistopper.
        arrayList.add(new Knot("multiwrap", R.string.multiwrap, R.string.multiwrapdeep, R.drawable.multiwrap, R.string.multiwrapdescription, R.array.multiwrapinstructions, R.string.Stopper, R.string.multiwrapshort, new String[]{"multiwrap.jpg", "multiwrap1.jpg", "multiwrap2.jpg", "multiwrap3.jpg", "multiwrap4.jpg", "multiwrap.jpg"}));
        arrayList.add(new Knot("nail", R.string.nail, R.string.naildeep, R.drawable.nail, R.string.naildescription, R.array.nailinstructions, R.string.LineToLine, R.string.nailshort, new String[]{"nail.jpg", "nail1.jpg", "nail2.jpg", "nail3.jpg", "nail4.jpg", "nail.jpg"}));
        // Index 24; a Loops entry with six names, steps 1 to 4.
        arrayList.add(new Knot("nonslipmono", R.string.nonslipmono, R.string.nonslipmonodeep, R.drawable.nonslipmono, R.string.nonslipmonodescription, R.array.nonslipmonoinstructions, R.string.Loops, R.string.nonslipmonoshort, new String[]{"nonslipmono.jpg", "nonslipmono1.jpg", "nonslipmono2.jpg", "nonslipmono3.jpg", "nonslipmono4.jpg", "nonslipmono.jpg"}));
        arrayList.add(new Knot("orvis", R.string.orvis, R.string.orvisdeep, R.drawable.orvis, R.string.orvisdescription, R.array.orvisinstructions, R.string.Hook, R.string.orvisshort, new String[]{"orvis.jpg", "orvis1.jpg", "orvis2.jpg", "orvis3.jpg", "orvis.jpg"}));
        arrayList.add(new Knot("palomar", R.string.palomar, R.string.palomardeep, R.drawable.palomar, R.string.palomardescription, R.array.palomarinstructions, R.string.Hook, R.string.palomarshort, new String[]{"palomar.jpg", "palomar1.jpg", "palomar2.jpg", "palomar3.jpg", "palomar4.jpg", "palomar5.jpg", "palomar6.jpg", "palomar.jpg"}));
        // The key is perfection, but the drawable and every file name use perfectionloop. Nothing
        // in this class derives file names from the key, so a lookup must use perfection, and
        // findKnot("perfectionloop") returns null.
        arrayList.add(new Knot("perfection", R.string.perfection, R.string.perfectiondeep, R.drawable.perfectionloop, R.string.perfectiondescription, R.array.perfectioninstructions, R.string.Loops, R.string.perfectionshort, new String[]{"perfectionloop.jpg", "perfectionloop1.jpg", "perfectionloop2.jpg", "perfectionloop3.jpg", "perfectionloop4.jpg", "perfectionloop.jpg"}));
        arrayList.add(new Knot("rapala", R.string.rapala, R.string.rapaladeep, R.drawable.rapala, R.string.rapaladescription, R.array.rapalainstructions, R.string.Hook, R.string.rapalashort, new String[]{"rapala.jpg", "rapala1.jpg", "rapala2.jpg", "rapala3.jpg", "rapala4.jpg", "rapala.jpg"}));
        arrayList.add(new Knot("sandiego", R.string.sandiego, R.string.sandiegodeep, R.drawable.sandiego, R.string.sandiegodescription, R.array.sandiegoinstructions, R.string.Hook, R.string.sandiegoshort, new String[]{"sandiego.jpg", "sandiego1.jpg", "sandiego2.jpg", "sandiego3.jpg", "sandiego4.jpg", "sandiego5.jpg", "sandiego6.jpg", "sandiego.jpg"}));
        // Index 30; eleven names with steps 1 to 9, the second longest array after australian.
        arrayList.add(new Knot("slimbeauty", R.string.slimbeauty, R.string.slimbeautydeep, R.drawable.slimbeauty, R.string.slimbeautydescription, R.array.slimbeautyinstructions, R.string.LineToLine, R.string.slimbeautyshort, new String[]{"slimbeauty.jpg", "slimbeauty1.jpg", "slimbeauty2.jpg", "slimbeauty3.jpg", "slimbeauty4.jpg", "slimbeauty5.jpg", "slimbeauty6.jpg", "slimbeauty7.jpg", "slimbeauty8.jpg", "slimbeauty9.jpg", "slimbeauty.jpg"}));
        arrayList.add(new Knot("snell", R.string.snell, R.string.snelldeep, R.drawable.snell, R.string.snelldescription, R.array.snellinstructions, R.string.Hook, R.string.snellshort, new String[]{"snell.jpg", "snell1.jpg", "snell2.jpg", "snell3.jpg", "snell4.jpg", "snell5.jpg", "snell.jpg"}));
        arrayList.add(new Knot("snelluni", R.string.snelluni, R.string.snellunideep, R.drawable.snelluni, R.string.snellunidescription, R.array.snelluniinstructions, R.string.Hook, R.string.snellunishort, new String[]{"snelluni.jpg", "snelluni1.jpg", "snelluni2.jpg", "snelluni3.jpg", "snelluni4.jpg", "snelluni.jpg"}));
        arrayList.add(new Knot("spiderhitch", R.string.spiderhitch, R.string.spiderhitchdeep, R.drawable.spiderhitch, R.string.spiderhitchdescription, R.array.spiderhitchinstructions, R.string.Loops, R.string.spiderhitchshort, new String[]{"spiderhitch.jpg", "spiderhitch1.jpg", "spiderhitch2.jpg", "spiderhitch3.jpg", "spiderhitch4.jpg", "spiderhitch.jpg"}));
        // Index 34 and the shortest array: three names, with stevedore1.jpg as the only numbered
        // step.
        arrayList.add(new Knot("stevedore", R.string.stevedore, R.string.stevedoredeep, R.drawable.stevedore, R.string.stevedoredescription, R.array.stevedoreinstructions, R.string.Stopper, R.string.stevedoreshort, new String[]{"stevedore.jpg", "stevedore1.jpg", "stevedore.jpg"}));
        arrayList.add(new Knot("surgeons", R.string.surgeons, R.string.surgeonsdeep, R.drawable.surgeons, R.string.surgeonsdescription, R.array.surgeonsinstructions, R.string.LineToLine, R.string.surgeonsshort, new String[]{"surgeons.jpg", "surgeons1.jpg", "surgeons2.jpg", "surgeons3.jpg", "surgeons4.jpg", "surgeons.jpg"}));
        arrayList.add(new Knot("surgeonsloop", R.string.surgeonsloop, R.string.surgeonsloopdeep, R.drawable.surgeonsloop, R.string.surgeonsloopdescription, R.array.surgeonsloopinstructions, R.string.Loops, R.string.surgeonsloopshort, new String[]{"surgeonsloop.jpg", "surgeonsloop1.jpg", "surgeonsloop2.jpg", "surgeonsloop3.jpg", "surgeonsloop.jpg"}));
        arrayList.add(new Knot("trilene", R.string.trilene, R.string.trilenedeep, R.drawable.trilene, R.string.trilenedescription, R.array.trileneinstructions, R.string.Hook, R.string.trileneshort, new String[]{"trilene.jpg", "trilene1.jpg", "trilene2.jpg", "trilene3.jpg", "trilene4.jpg", "trilene5.jpg", "trilene.jpg"}));
        // Index 38; eight names with steps 1 to 6, sitting just before the reel and stopper
        // variants that share the uni prefix.
        arrayList.add(new Knot("uni", R.string.uni, R.string.unideep, R.drawable.uni, R.string.unidescription, R.array.uniinstructions, R.string.Hook, R.string.unishort, new String[]{"uni.jpg", "uni1.jpg", "uni2.jpg", "uni3.jpg", "uni4.jpg", "uni5.jpg", "uni6.jpg", "uni.jpg"}));
        // The key unireel differs from the drawable and files, which all use reeluni; only unireel
        // finds this entry.
        arrayList.add(new Knot("unireel", R.string.unireel, R.string.unireeldeep, R.drawable.reeluni, R.string.unireeldescription, R.array.unireelinstructions, R.string.Reel, R.string.unireelshort, new String[]{"reeluni.jpg", "reeluni1.jpg", "reeluni2.jpg", "reeluni3.jpg", "reeluni4.jpg", "reeluni5.jpg", "reeluni.jpg"}));
        // Index 40; the key is unistopper while the drawable and files use bobber, so
        // findKnot("bobber") returns null.
        arrayList.add(new Knot("unistopper", R.string.unistopper, R.string.unistopperdeep, R.drawable.bobber, R.string.unistopperdescription, R.array.unistopperinstructions, R.string.Stopper, R.string.unistoppershort, new String[]{"bobber.jpg", "bobber1.jpg", "bobber2.jpg", "bobber3.jpg", "bobber.jpg"}));
        arrayList.add(new Knot("unitouni", R.string.unitouni, R.string.unitounideep, R.drawable.unitouni, R.string.unitounidescription, R.array.unitouniinstructions, R.string.LineToLine, R.string.unitounishort, new String[]{"unitouni.jpg", "unitouni1.jpg", "unitouni2.jpg", "unitouni3.jpg", "unitouni.jpg"}));
        // Index 42, equal to size minus 1. An entry appended after this line breaks the
        // alphabetical order unless it is inserted in place, though findKnot does not depend on
        // that order.
        arrayList.add(new Knot("yucatan", R.string.yucatan, R.string.yucatandeep, R.drawable.yucatan, R.string.yucatandescription, R.array.yucataninstructions, R.string.LineToLine, R.string.yucatanshort, new String[]{"yucatan.jpg", "yucatan1.jpg", "yucatan2.jpg", "yucatan.jpg"}));
    }

    /**
     * Linear scan that compares key against each entry's prefKey with equals, so matching is exact
     * and case-sensitive. The first match wins, so with a duplicate prefKey the later entry is
     * unreachable. Returns null when nothing matches. A null key matches nothing, because
     * equals(null) is false. Callers must handle null.
     */
    public static Knot findKnot(String key) {
        // The static reference is copied to a local, and the size is read once before the loop.
        ArrayList<Knot> list = knots;
        int size = list.size();
        // Example: findKnot("palomar") compares indices 0 through 26 and returns the entry at 26,
        // while findKnot("Palomar") checks all 43 entries and returns null.
        for (int i = 0; i < size; i++) {
            Knot knot = list.get(i);
            // equals is called on the stored prefKey, not on key, so a null key is allowed, but an
            // entry with a null prefKey placed before the match would throw NullPointerException
            // here.
            if (knot.prefKey.equals(key)) return knot;
        }
        // Reached only when no entry matched, including when a caller has emptied the list.
        return null;
    }
}
