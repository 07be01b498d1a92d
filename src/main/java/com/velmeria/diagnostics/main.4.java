package com.velmeria.diagnostics;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The decoded register strings and the latch flag are static, so they outlive any one instance of
 * the activity. The views are reached through mostCurrent.
 */
public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static String _labelon = "";
    public static String _labeloff = "";
    /**
     * When true, _displaydata skips all view updates, which freezes the screen. _displaydata only
     * ever sets it and never clears it.
     */
    public static boolean _latch = false;
    /**
     * Holds the split incoming frame. _displaydata reads entries 2 to 27 and overwrites several of
     * them with hex text.
     */
    public static String[] _recievedtext = null;
    public static String _kmh = "";
    public static String _addr0x10h = "";
    public static String _addr0x11h = "";
    public static String _addr0x12h = "";
    public static String _addr0x13h = "";
    public static String _addr0x14h = "";
    public static String _addr0x15h = "";
    public static String _addr0x16h = "";
    public static String _addr0x17h = "";
    public static String _addr0x18h = "";
    public static String _addr0x19h = "";
    public static String _addr0x1ah = "";
    public ImageViewWrapper _imageviewinputbrake = null;
    public ImageViewWrapper _imageviewinputbrakehot = null;
    public ImageViewWrapper _imageviewinputclutch = null;
    public ImageViewWrapper _imageviewinputon = null;
    public ImageViewWrapper _imageviewinputoff = null;
    public ImageViewWrapper _imageviewinputset = null;
    public ImageViewWrapper _imageviewinputcanbusok = null;
    public ImageViewWrapper _imageviewinputmemoryone = null;
    public ImageViewWrapper _imageviewinputmemorytwo = null;
    public ImageViewWrapper _imageviewinputmemorytree = null;
    public ImageViewWrapper _imageviewinputlimit = null;
    public ImageViewWrapper _imageviewinputcancel = null;
    public ImageViewWrapper _imageviewinputcancelone = null;
    public ImageViewWrapper _imageviewinputcanceltwo = null;
    public ImageViewWrapper _imageviewinputrpmcancel = null;
    public LabelWrapper _labelinputvss = null;
    public LabelWrapper _labelinputrpm = null;
    public LabelWrapper _labelinputbrake = null;
    public LabelWrapper _labelinputbrakehot = null;
    public LabelWrapper _labelinputclutch = null;
    public LabelWrapper _labelinputleveron = null;
    public LabelWrapper _labelinputleveroff = null;
    public LabelWrapper _labelinputleverset = null;
    public LabelWrapper _labelinputlevercancel = null;
    public LabelWrapper _labelinputcanbusok = null;
    public LabelWrapper _labelinputcanbusbaudrate = null;
    public LabelWrapper _labelinputmemoryone = null;
    public LabelWrapper _labelinputmemorytwo = null;
    public LabelWrapper _labelinputmemorytree = null;
    public LabelWrapper _labelinputlimit = null;
    public LabelWrapper _labelinputcancelone = null;
    public LabelWrapper _labelinputcanceltwo = null;
    public LabelWrapper _labelinputrpmcancel = null;
    public ImageViewWrapper _imageviewoutputledon = null;
    public ImageViewWrapper _imageviewoutputsetled = null;
    public ImageViewWrapper _imageviewoutputpedalswitch = null;
    public LabelWrapper _labeloutputcircuitone = null;
    public LabelWrapper _labeloutputcircuittwo = null;
    public LabelWrapper _labeloutputcircuittree = null;
    public LabelWrapper _labeloutputcircuitpwm = null;
    public LabelWrapper _labeloutputpedalswitch = null;
    public LabelWrapper _labeloutputledon = null;
    public LabelWrapper _labeloutputsetled = null;
    public b4xswitch _b4xswitchlatchfunction = null;

    // Decodes the received register values and updates the input/output indicators.
    public static String _displaydata() throws Exception {
        // Precondition: the array has at least 28 entries, and every byte field decoded below
        // parses as a number. Otherwise this throws before any view changes. Entry 2 is kept as
        // received and shown as the speed.
        _addr0x10h = _recievedtext[2];
        // Two-byte registers are rebuilt as hex. Each decimal byte becomes hex text padded to two
        // digits, and the first entry of the pair forms the high byte. For 12 and 5, "c" and "5"
        // become "0c05", which is later read as 0x0C05 = 3077; without the padding the pair would
        // give "c5" = 197. The int cast drops any fraction. Only 0 to 255 fit in two digits, and
        // larger or negative bytes lengthen the string and shift the combined value. The entries
        // are overwritten in place, so the same array must not be decoded twice: a second pass
        // would read "0c" as a decimal number and throw.
        _recievedtext[4] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[4]));
        _recievedtext[5] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[5]));
        if (_recievedtext[4].length() == 1) {
            _recievedtext[4] = "0" + _recievedtext[4];
        }
        if (_recievedtext[5].length() == 1) {
            _recievedtext[5] = "0" + _recievedtext[5];
        }
        _addr0x11h = _recievedtext[4] + _recievedtext[5];
        _recievedtext[7] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[7]));
        _recievedtext[8] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[8]));
        if (_recievedtext[7].length() == 1) {
            _recievedtext[7] = "0" + _recievedtext[7];
        }
        if (_recievedtext[8].length() == 1) {
            _recievedtext[8] = "0" + _recievedtext[8];
        }
        _addr0x12h = _recievedtext[7] + _recievedtext[8];
        // Registers 0x13 and 0x14 stay as decimal text, and each bit test below parses them again.
        _addr0x13h = _recievedtext[10];
        _addr0x14h = _recievedtext[12];
        _recievedtext[14] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[14]));
        _recievedtext[15] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[15]));
        if (_recievedtext[14].length() == 1) {
            _recievedtext[14] = "0" + _recievedtext[14];
        }
        if (_recievedtext[15].length() == 1) {
            _recievedtext[15] = "0" + _recievedtext[15];
        }
        _addr0x15h = _recievedtext[14] + _recievedtext[15];
        _recievedtext[17] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[17]));
        _recievedtext[18] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[18]));
        if (_recievedtext[17].length() == 1) {
            _recievedtext[17] = "0" + _recievedtext[17];
        }
        if (_recievedtext[18].length() == 1) {
            _recievedtext[18] = "0" + _recievedtext[18];
        }
        _addr0x16h = _recievedtext[17] + _recievedtext[18];
        _recievedtext[20] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[20]));
        _recievedtext[21] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[21]));
        if (_recievedtext[20].length() == 1) {
            _recievedtext[20] = "0" + _recievedtext[20];
        }
        if (_recievedtext[21].length() == 1) {
            _recievedtext[21] = "0" + _recievedtext[21];
        }
        _addr0x17h = _recievedtext[20] + _recievedtext[21];
        _addr0x18h = _recievedtext[23];
        _addr0x19h = _recievedtext[25];
        _addr0x1ah = _recievedtext[27];
        // The decoding above runs on every call. Once the latch is set, everything below is
        // skipped, so the screen keeps the state that triggered it.
        if (!_latch) {
            mostCurrent._labelinputvss.setText(BA.ObjectToCharSequence(_addr0x10h + " " + _kmh));
            // The hex pair is read as one unsigned 16-bit value, e.g. "0c05" shows as 3077 RPM.
            mostCurrent._labelinputrpm.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(_addr0x11h, 16)) + " RPM"));

            // The raw value is in hundredths, so 1234 becomes 12.34.
            String pwm = BA.NumberToString(Bit.ParseInt(_addr0x12h, 16) / 100.0);
            // switchObjectToInt gives 0 for length 1, 1 for length 3 and -1 otherwise, which falls
            // to default. Length 1 is a whole number below 10, so raw 500 gives "5" and shows
            // "5.00". Length 3 is one decimal below 10, so raw 120 gives "1.2" and shows "1.20".
            // Other lengths, such as "12" or "12.5", are printed unchanged.
            switch (BA.switchObjectToInt(pwm.length(), 1, 3)) {
                case 0:
                    mostCurrent._labeloutputcircuitpwm.setText(BA.ObjectToCharSequence(pwm + ".00 mS"));
                    break;
                case 1:
                    mostCurrent._labeloutputcircuitpwm.setText(BA.ObjectToCharSequence(pwm + "0 mS"));
                    break;
                default:
                    mostCurrent._labeloutputcircuitpwm.setText(BA.ObjectToCharSequence(pwm + " mS"));
                    break;
            }
            // Same scaling by 100 and the same length-based padding as the PWM field, shown in
            // volts.
            String circuitOne = BA.NumberToString(Bit.ParseInt(_addr0x15h, 16) / 100.0);
            switch (BA.switchObjectToInt(circuitOne.length(), 1, 3)) {
                case 0:
                    mostCurrent._labeloutputcircuitone.setText(BA.ObjectToCharSequence(circuitOne + ".00 V"));
                    break;
                case 1:
                    mostCurrent._labeloutputcircuitone.setText(BA.ObjectToCharSequence(circuitOne + "0 V"));
                    break;
                default:
                    mostCurrent._labeloutputcircuitone.setText(BA.ObjectToCharSequence(circuitOne + " V"));
                    break;
            }
            String circuitTwo = BA.NumberToString(Bit.ParseInt(_addr0x16h, 16) / 100.0);
            switch (BA.switchObjectToInt(circuitTwo.length(), 1, 3)) {
                case 0:
                    mostCurrent._labeloutputcircuittwo.setText(BA.ObjectToCharSequence(circuitTwo + ".00 V"));
                    break;
                case 1:
                    mostCurrent._labeloutputcircuittwo.setText(BA.ObjectToCharSequence(circuitTwo + "0 V"));
                    break;
                default:
                    mostCurrent._labeloutputcircuittwo.setText(BA.ObjectToCharSequence(circuitTwo + " V"));
                    break;
            }
            String circuitThree = BA.NumberToString(Bit.ParseInt(_addr0x17h, 16) / 100.0);
            switch (BA.switchObjectToInt(circuitThree.length(), 1, 3)) {
                case 0:
                    mostCurrent._labeloutputcircuittree.setText(BA.ObjectToCharSequence(circuitThree + ".00 V"));
                    break;
                case 1:
                    mostCurrent._labeloutputcircuittree.setText(BA.ObjectToCharSequence(circuitThree + "0 V"));
                    break;
                default:
                    mostCurrent._labeloutputcircuittree.setText(BA.ObjectToCharSequence(circuitThree + " V"));
                    break;
            }

            // Register 0x14 bits
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 128), 7) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputcancel.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                // With the latch switch on, an active input latches the screen at the end of this
                // pass.
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputlevercancel.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputcancel.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputlevercancel.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 64), 6) == Double.parseDouble("1")) {
                // The pedal switch, set LED and LED-on outputs stay green under the latch switch
                // but never set the latch themselves.
                mostCurrent._imageviewoutputpedalswitch.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                mostCurrent._labeloutputpedalswitch.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewoutputpedalswitch.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labeloutputpedalswitch.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 32), 5) == Double.parseDouble("1")) {
                // CAN bus OK is always redrawn and never sets the latch, so it follows the live
                // bit even with the latch switch on.
                mostCurrent._imageviewinputcanbusok.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                mostCurrent._labelinputcanbusok.setText(BA.ObjectToCharSequence(_labelon));
            } else {
                mostCurrent._imageviewinputcanbusok.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputcanbusok.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 16), 4) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputmemorytree.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputmemorytree.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputmemorytree.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputmemorytree.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 8), 3) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputmemorytwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputmemorytwo.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputmemorytwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputmemorytwo.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 4), 2) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputmemoryone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputmemoryone.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputmemoryone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputmemoryone.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 2), 1) == Double.parseDouble("1")) {
                mostCurrent._imageviewoutputsetled.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                mostCurrent._labeloutputsetled.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewoutputsetled.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labeloutputsetled.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 1), 0) == Double.parseDouble("1")) {
                mostCurrent._imageviewoutputledon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                mostCurrent._labeloutputledon.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewoutputledon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labeloutputledon.setText(BA.ObjectToCharSequence(_labeloff));
            }

            // Register 0x13 bits
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 128), 7) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputcanceltwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputcanceltwo.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputcanceltwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputcanceltwo.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 64), 6) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputcancelone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputcancelone.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputcancelone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputcancelone.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 32), 5) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputclutch.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputclutch.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputclutch.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputclutch.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 16), 4) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputbrakehot.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputbrakehot.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputbrakehot.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputbrakehot.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 8), 3) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputbrake.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputbrake.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputbrake.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputbrake.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 4), 2) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputoff.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputleveroff.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputoff.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputleveroff.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 2), 1) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputset.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputleverset.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputset.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputleverset.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 1), 0) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputleveron.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputleveron.setText(BA.ObjectToCharSequence(_labeloff));
            }

            // Limit is shown when ON, SET and OFF bits are all active
            limit: {
                // Rechecks bits 0, 1 and 2 of 0x13, and all three must be set: 7 or 255 qualifies,
                // 3 does not.
                if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 1), 0) == Double.parseDouble("1")) {
                    if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 2), 1) == Double.parseDouble("1")) {
                        if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 4), 2)
                                == Double.parseDouble("1")) {
                            mostCurrent._imageviewinputlimit.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                            if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                                _latch = true;
                            }
                            mostCurrent._labelinputlimit.setText(BA.ObjectToCharSequence(_labelon));
                            // Leaves the labelled block so the red branch below is not reached.
                            break limit;
                        }
                    }
                }
                // Reached when any of the three bits is clear. As with the other inputs, red is
                // drawn only when the latch switch is off.
                if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    mostCurrent._imageviewinputlimit.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                    mostCurrent._labelinputlimit.setText(BA.ObjectToCharSequence(_labeloff));
                }
            }

            // Register 0x18 bits: CAN bus baud rate
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 128), 7) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("500k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 64), 6) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("250k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 32), 5) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("125k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 16), 4) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("100k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 8), 3) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("500k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 4), 2) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("250k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 2), 1) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("125k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 1), 0) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("100k baud"));
            }

            // Register 0x19 bit 0: RPM cancel
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x19h), 1), 0) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputrpmcancel.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputrpmcancel.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputrpmcancel.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputrpmcancel.setText(BA.ObjectToCharSequence(_labeloff));
            }
            // _latch can be true here only if it was set during this pass, because later calls
            // skip this block. So _writelog runs once per latch event.
            if (_latch) {
                _writelog();
            }
        }
        // The returned string is always empty and carries no data.
        return "";
    }
}
