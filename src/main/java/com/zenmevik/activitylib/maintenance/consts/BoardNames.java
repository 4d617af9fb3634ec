/*
 * Maps the hardware name on the third line of a version file to a small board-type code. The file
 * path comes from the zenmevik.version.file system property, falling back to /boot/version.txt. A
 * helper reads the whole file and splits it into comma-separated fields.
 */
package com.zenmevik.activitylib.maintenance.consts;

import com.zenmevik.activitylib.maintenance.Firmware;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BoardNames implements Firmware {

    /**
     * Codes 0 to 7 follow the listed names in order, with 10-inch before 7-inch for each
     * generation. Matching ignores case, so interra3-7inch gives 3. An unreadable file yields
     * "-1", which matches no name and gives 100.
     */
    public static int getBoardType()
    {
        int i=2;
        // Index 2 of the zero-based split is the third line of the file.
        String HWname = LineReadFromFile(System.getProperty("zenmevik.version.file", "/boot/version.txt"),2);
        if(HWname.equalsIgnoreCase("INTERRA2-10INCH"))
            i=0;
        else  if(HWname.equalsIgnoreCase("INTERRA2-7INCH"))
                i=1;
            else  if(HWname.equalsIgnoreCase("INTERRA3-10INCH"))
                    i=2;
                else if(HWname.equalsIgnoreCase("INTERRA3-7INCH"))
                        i=3;
                    else if(HWname.equalsIgnoreCase("INTERRA4-10INCH"))
                            i=4;
                        else if(HWname.equalsIgnoreCase("INTERRA4-7INCH"))
                                i=5;
                            else if(HWname.equalsIgnoreCase("INTERRA5-10INCH"))
                                    i=6;
                                else if(HWname.equalsIgnoreCase("INTERRA5-7INCH"))
                                        i=7;
                                    else i=100;

        return  i;
    }


    // returns the given line of the file, or "-1" if the file can't be read
    private static String LineReadFromFile(String fileName, int line_number){
        String FILENAME = fileName;
        String ret = "-1";
        String[] frag;
        File queryFile;
        byte[] Data;
        int ImageLen,i;
        FileInputStream fis = null;
        try {
            queryFile = new File(FILENAME);
            // The whole file is read into one buffer sized from its length.
            ImageLen = (int)queryFile.length();
            Data = new byte[ImageLen];
            fis = new FileInputStream(queryFile);
            fis.read(Data);

            // newlines become commas so lines can be split below
            for(i=0;i<ImageLen;i++)
            {
                if(Data[i]==0xA)
                    Data[i]=0x2C;
            }

            ret = new String(Data);
            // Trailing newlines have already become commas, which trim keeps, but split discards
            // trailing empty fields, so they add no extra lines.
            ret=ret.trim();
            fis.close();
            frag = ret.trim().split(",");
            // A file with fewer than line_number + 1 lines gives "-1" here.
            ret = frag.length > line_number ? frag[line_number] : "-1";

        }
        catch(FileNotFoundException e)
        {
            System.out.println(fileName+"- Dosya Yok !!");
        }
        catch(IOException e)
        {
            System.out.println(fileName+"- Dosya Okunamadi !!");
        }
        finally
        {
            if(fis!=null)
                try { fis.close(); } catch(IOException e) { }
        }

        return ret;
    }

}
