# TDS7000 family scope settings: VerticalScale in V/div for the differential signal (D+ and D- get half; 0 = vertical autoset)
VerticalScale=0.15
SampleRateScope=10e9
HorizontalResolution=100e-12
RecordLength=1000000
Time-BaseScale=10e-6
